/*
 * Robolectric tests that write home slot strings to the ListStore, start MainActivity and check
 * what the home draws from them: app slots with the installed icon and a cut label, a folder
 * preview, a faded empty slot, the avatar row, the toolbar buttons and the two child fragments
 * with their containers. A tap on an app slot is checked through the RecordingLauncherApps shadow,
 * followed by a stop and restart of the activity. The slots must be stored before the activity
 * starts, and the assertions read HomeFragment's static fields, which the start fills.
 */
package zennotec.launcher.jarvis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.pm.LauncherApps;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.google.android.gms.internal.ads.ListStore;
import com.nex3z.flowlayout.FlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.Arrays;

/** The home screen's slots from the list store, its views and the app launch. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HomeTestBase.RecordingLauncherApps.class)
public class HomeScreenTest extends HomeTestBase {
    /**
     * The slot strings name this component by package and class, so both strings must match it for
     * the slot to resolve to the installed app.
     */
    private static final ComponentName NOTES = new ComponentName("com.example.notes", "com.example.notes.NotesActivity");
    /**
     * Kept as one instance so that assertSame can prove the slot shows the very drawable given to
     * the package manager, not a copy or a default icon.
     */
    private final Drawable notesIcon = new ColorDrawable(Color.GREEN);

    /** Installs a "Notes" app with a launcher activity, as the package manager and launcher service list it. */
    @Before
    public void installNotes() {
        // JUnit runs the superclass's @Before methods first, so cleanStart has reset the
        // broadcasts and the clock before the app is installed.
        installApp(NOTES, "Notes", notesIcon);
    }

    /**
     * Slot 0 is empty and slot 1 is Notes; storeSlots fills the remaining slots with empty
     * entries.
     */
    @Test
    public void homeShowsStoredAppSlotsAvatarToolbarAndPanels() {
        storeSlots("TAG_EMPTY//TAG_EMPTY", "TAG_APP//com.example.notes//com.example.notes.NotesActivity");
        MainActivity main = start();

        // 24 slots and the avatar row after the first 12
        assertEquals(HomeFragment.SLOT_COUNT + 1, HomeFragment.homeAppsLayout.getChildCount());
        // slotView takes a slot number, not a child index, so slot 1 still finds Notes even though
        // the avatar row sits among the layout's children.
        assertSame(notesIcon, ((ImageView) HomeFragment.slotView(1).findViewById(R.id.slot_icon)).getDrawable());
        // Robolectric's Paint has no glyphs, so LauncherActivityInfo.getLabel() gives the package
        // name for "Notes"; the slot shows that label cut to 15 characters.
        assertEquals("com.example.not", label(1));
        // The child at index SLOTS_BEFORE_CENTER must be the avatar's parent, so the avatar row
        // sits right after that many slots.
        assertSame(HomeFragment.avatarImage.getParent(), HomeFragment.homeAppsLayout.getChildAt(HomeFragment.SLOTS_BEFORE_CENTER));
        assertTrue(HomeFragment.avatarImage.isShown());
        for (int id : new int[] {R.id.toolbar_news, R.id.toolbar_media, R.id.toolbar_flash, R.id.toolbar_phone}) {
            assertTrue(main.findViewById(id).isShown());
        }
        // Page 1 of the pager holds the home fragment, whose child fragment manager owns the
        // drawer and search fragments.
        HomeFragment home = (HomeFragment) main.pagerAdapter.getFragment(1);
        assertTrue(home.getChildFragmentManager().findFragmentById(R.id.all_apps_container) instanceof AllAppsFragment);
        assertTrue(home.getChildFragmentManager().findFragmentById(R.id.search_container) instanceof AppSearchFragment);
        // The drawer's container lies inside the sliding panel, and the search container lies
        // inside the drag-top layout.
        assertNotNull(HomeFragment.slidingPanel.findViewById(R.id.all_apps_container));
        assertNotNull(HomeFragment.dragTopLayout.findViewById(R.id.search_container));
    }

    /**
     * Only slot 0 holds an app, so a tap at (10, 10) inside it can only reach Notes.
     */
    @Test
    public void tapOnAppSlotLaunchesTheAppAndComingBackPlaysTheReturnAnimation() {
        storeSlots("TAG_APP//com.example.notes//com.example.notes.NotesActivity");
        ActivityController<MainActivity> controller = startMain();
        MainActivity main = controller.get();

        // The tap is a down event now and an up event 50 ms later, both within the slot's own
        // bounds.
        tap(HomeFragment.slotView(0), 10, 10);

        // Shadow.extract returns the RecordingLauncherApps shadow registered by @Config, and that
        // shadow keeps the component passed to startMainActivity.
        RecordingLauncherApps launcher = Shadow.extract(main.getSystemService(LauncherApps.class));
        assertEquals(NOTES, launcher.started);
        // The launch sets the flag, and the next return to the home reads and clears it.
        assertTrue(HomeFragment.returnAnimPending);

        // The lifecycle runs as if the user left for the app and came back; onRestart through
        // onResume is where the pending flag is consumed.
        controller.pause().stop().restart().start().resume();
        assertFalse(HomeFragment.returnAnimPending);
        // "which_return_anim" 1 (the default): the home grows back from 80 %
        assertEquals(0.8f, HomeFragment.swipeCatcher.getScaleX(), 0.001f);
    }

    /**
     * A folder slot needs its app list stored under the key that the slot string names, and that
     * list must be in place before the activity starts.
     */
    @Test
    public void folderAndEmptySlotsRenderDifferentlyFromAppSlots() {
        // "folder_1" is the same key that the slot string "TAG_FOLDER//folder_1" names.
        new ListStore(RuntimeEnvironment.getApplication()).putList("folder_1",
                new ArrayList<>(Arrays.asList("TAG_APP//com.example.notes//com.example.notes.NotesActivity")));
        storeSlots("TAG_FOLDER//folder_1", "TAG_EMPTY//TAG_EMPTY");
        start();

        // For a folder, slot_icon is a FlowLayout with one ImageView per app in the folder, so one
        // stored app gives exactly one child.
        FlowLayout preview = HomeFragment.slotView(0).findViewById(R.id.slot_icon);
        assertEquals(1, preview.getChildCount());
        assertSame(notesIcon, ((ImageView) preview.getChildAt(0)).getDrawable());
        assertEquals("Folder", label(0));
        ImageView add = HomeFragment.slotView(1).findViewById(R.id.slot_icon);
        // An empty slot shows its add icon at alpha 0.25 with an empty label.
        assertEquals(0.25f, add.getAlpha(), 0.001f);
        assertEquals("", label(1));
    }
}
