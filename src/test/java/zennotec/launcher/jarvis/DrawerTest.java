/*
 * Robolectric tests of the all-apps drawer: which installed apps it lists and under which letter
 * sections, launching through LauncherApps, reloading on the "all_apps_load" broadcast, adding an
 * app to a home slot from its popup, and the header buttons for grid or list layout and list
 * order. Every test has the Notes app installed, and the shadow registered in Config records the
 * component that a tap launches. Labels under Robolectric are package names, so the sections and
 * text lookups use package names. Most reads go through AllAppsFragment's and AppPopupHelper's
 * static fields, each of which refers to the drawer or popup most recently built.
 */
package zennotec.launcher.jarvis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.LauncherApps;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.ListStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.apps.AppSection;

/** The all-apps drawer's list, its header buttons, launch and reload. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HomeTestBase.RecordingLauncherApps.class)
public class DrawerTest extends HomeEditingBase {
    /**
     * Installed before every test; its package name is the row that most steps look up.
     */
    private static final ComponentName NOTES = new ComponentName("com.example.notes", "com.example.notes.NotesActivity");

    @Before
    public void installNotes() {
        installApp(NOTES, "Notes", new ColorDrawable(Color.GREEN));
    }

    @Test
    public void drawerShowsInstalledAppsInLetterSectionsWithoutHiddenOnesLaunchesThemAndReloads() throws InterruptedException {
        installApp(new ComponentName("org.example.maps", "org.example.maps.MapsActivity"), "Maps", new ColorDrawable(Color.BLUE));
        installApp(new ComponentName("net.example.secret", "net.example.secret.SecretActivity"), "Secret", new ColorDrawable(Color.RED));
        // Packages listed under "hidden_apps_list" are left out of the drawer, so Secret must not
        // show and its letter never forms a section.
        new ListStore(RuntimeEnvironment.getApplication()).putList("hidden_apps_list", new ArrayList<>(Arrays.asList("net.example.secret")));
        MainActivity main = start();

        // Finding the row also waits until the drawer has been filled.
        View notes = drawerRow("com.example.notes");
        View drawer = AllAppsFragment.indexScrollView;
        // Robolectric labels apps by package name, so a row shows "com.example.notes".
        assertNotNull(findText(notes, "com.example.notes"));
        assertNotNull(findText(drawer, "org.example.maps"));
        assertNull(findText(drawer, "net.example.secret"));
        List<String> sections = new ArrayList<>();
        for (Object section : AllAppsFragment.sections) {
            sections.add(((AppSection) section).sectionName);
        }
        // Sections come from the shown labels: "com" gives C and "org" gives O, while "net" would
        // give N but is hidden.
        assertTrue(sections.containsAll(Arrays.asList("C", "O")));
        assertFalse(sections.contains("N"));
        List<String> sorted = new ArrayList<>(sections);
        sorted.sort(null);
        // Sorting a copy and comparing checks that the sections are already in alphabetical order.
        assertEquals(sorted, sections);
        assertNotNull(findText(drawer, "O"));

        tap(notes, 5, 5);
        // The recording shadow keeps the component most recently started through LauncherApps.
        RecordingLauncherApps launcher = Shadow.extract(main.getSystemService(LauncherApps.class));
        assertEquals(NOTES, launcher.started);

        // an app installed later shows after the reload broadcast
        installApp(new ComponentName("com.example.camera", "com.example.camera.CameraActivity"), "Camera", new ColorDrawable(Color.GRAY));
        // The reload is triggered by this local broadcast; 600 ms of idle time let the list
        // rebuild before Camera is looked for.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("all_apps_load"));
        idle(600);
        assertNotNull(findText(drawerRow("com.example.camera"), "com.example.camera"));
    }

    @Test
    public void addToHomeInTheAppPopupShowsTheAppInTheFirstEmptySlot() {
        // The stored slots give the add action an empty slot to fill, and the app list must be
        // loaded before a row can be held.
        storeSlots();
        start();
        waitForAppList();

        // Holding a row opens the app popup; the view that carries a DialogClickListener is the
        // add-to-home action.
        findWith(holdInDrawer("com.example.notes"), DialogClickListener.class).performClick();
        idle(300);
        // the slot shows the app's label (Robolectric's: the package name), cut to 15 characters
        assertEquals("com.example.not", label(0));
        // the popup closes by its timer; while it shows, the next tap in any drawer only closes it
        idleUntil(() -> !AppPopupHelper.popupWindow.isShowing());
    }

    @Test
    public void headerButtonsSwitchGridAndListAndChooseTheListOrderWithItsIndexBar() throws InterruptedException {
        MainActivity main = start();
        drawerRow("com.example.notes");
        SharedPreferences prefs = MyApplication.getPreferences(main);
        RecyclerView section = ((ViewGroup) AllAppsFragment.indexScrollView.getChildAt(0)).findViewById(R.id.child_recycler_view);
        // The drawer starts in grid mode, with each section's inner list laid out as a grid.
        assertTrue(section.getLayoutManager() instanceof GridLayoutManager);

        // The app icon header button switches to list mode, which is stored as "isGridMode" false.
        AllAppsFragment.appIcon.performClick();
        idle(200);
        assertFalse(prefs.getBoolean("isGridMode", true));
        // A further idle gives the section views time to be rebuilt, so the inner list is found
        // again rather than reused.
        idle(100);
        section = ((ViewGroup) AllAppsFragment.indexScrollView.getChildAt(0)).findViewById(R.id.child_recycler_view);
        assertFalse(section.getLayoutManager() instanceof GridLayoutManager);

        // This header button opens the list order popup, whose first row is the index order.
        AllAppsFragment.gridToggle.performClick();
        idle(200);
        PopupWindow order = AppPopupHelper.popupWindow;
        assertTrue(order.isShowing());
        ViewGroup rows = (ViewGroup) order.getContentView();
        assertNotNull(findText(rows.getChildAt(0), main.getString(R.string.list_order_index)));
        // The second row stores "alpha_date_list" as false and hides the index bar; the popup
        // closes within the 800 ms of idle time.
        rows.getChildAt(1).performClick();
        idle(800);
        assertFalse(order.isShowing());
        assertFalse(prefs.getBoolean("alpha_date_list", true));
        // The index bar's visibility has no public reader, so the private field is read through
        // reflection.
        assertFalse((Boolean) ReflectionHelpers.getField(AllAppsFragment.indexScrollView, "indexBarVisible"));

        AllAppsFragment.gridToggle.performClick();
        idle(200);
        ((ViewGroup) AppPopupHelper.popupWindow.getContentView()).getChildAt(0).performClick();
        idle(800);
        assertTrue(prefs.getBoolean("alpha_date_list", false));
        assertTrue((Boolean) ReflectionHelpers.getField(AllAppsFragment.indexScrollView, "indexBarVisible"));
    }
}
