/*
 * Drives one user flow through a folder under Robolectric: an empty home slot becomes a folder,
 * apps are added by hand and from a category, one is removed by a hold-and-drop, and a tap on the
 * other launches it. Each step checks its result in the ListStore lists. The home slots live under
 * "home_array_new" as strings split by "//", and a folder's apps live under the folder's own key.
 * The steps must run in this order because each works on the state the one before left. The launch
 * is seen through the recording LauncherApps shadow.
 */
package zennotec.launcher.jarvis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.pm.LauncherApps;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.internal.ads.ListStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** A folder made from a home slot, filled by hand and by category, trimmed and launched from. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HomeTestBase.RecordingLauncherApps.class)
public class FolderTest extends HomeEditingBase {
    /**
     * The picker shows apps by package name, so the test finds Notes by "com.example.notes", while
     * the stored entry spells out both package and class.
     */
    private static final ComponentName NOTES = new ComponentName("com.example.notes", "com.example.notes.NotesActivity");
    // listed in assets/social.txt
    private static final ComponentName INSTAGRAM = new ComponentName("com.instagram.android", "com.instagram.android.MainActivity");

    /** Opens the folder's menu (add apps / add from a category) and clicks its row. */
    private static void folderMenu(FolderFragment folder, int row) {
        // The menu button opens a popup window whose rows sit under R.id.root_folder_menu: row 0
        // opens the by-hand picker and row 1 the category list.
        folder.menuButton.performClick();
        ((ViewGroup) folder.popupWindow.getContentView().findViewById(R.id.root_folder_menu)).getChildAt(row).performClick();
        // Waits so the dialog the row click opens exists before the caller reads it.
        idle(100);
    }

    @Test
    public void folderMadeFromASlotTakesAppsByHandAndByCategoryDropsOneAndLaunchesAnother() throws InterruptedException {
        installApp(NOTES, "Notes", new ColorDrawable(Color.GREEN));
        installApp(INSTAGRAM, "Instagram", new ColorDrawable(Color.MAGENTA));
        storeSlots();
        MainActivity main = start();
        // Reads the same stored lists the launcher writes, so each step is checked by what it
        // stored and not only by the views.
        ListStore store = new ListStore(main);
        waitForAppList();

        // the empty slot's menu: "create new folder"
        HomeFragment.slotView(0).performClick();
        // The home page is the pager's fragment at index 1, and its popup window holds the empty
        // slot's menu, whose row 1 makes a new folder.
        HomeFragment home = (HomeFragment) main.pagerAdapter.getFragment(1);
        ((ViewGroup) home.popupWindow.getContentView().findViewById(R.id.root_folder_menu)).getChildAt(1).performClick();
        idle(100);
        // A slot string splits on "//" into its kind and its value. For a folder, slot[1] is the
        // key of the folder's own app list and also its folderName.
        String[] slot = store.getList("home_array_new").get(0).split("//");
        assertEquals("TAG_FOLDER", slot[0]);

        // A second tap on the slot, now a folder, opens the folder fragment in
        // R.id.folder_container. The 500 ms wait lets it show before isShown is checked.
        HomeFragment.slotView(0).performClick();
        idle(500);
        FolderFragment folder = (FolderFragment) main.getSupportFragmentManager().findFragmentById(R.id.folder_container);
        assertEquals(slot[1], folder.folderName);
        assertTrue(folder.getView().isShown());

        folderMenu(folder, 0);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Ticking Notes and pressing done stores it as a full TAG_APP entry with package and class
        // under the folder's key.
        click(findText(picker.findViewById(R.id.remove_ready_list), "com.example.notes"));
        picker.findViewById(R.id.done_d).performClick();
        idle(100);
        assertEquals(Arrays.asList("TAG_APP//com.example.notes//com.example.notes.NotesActivity"), store.getList(slot[1]));

        folderMenu(folder, 1);
        click(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.category_social)));
        // Adding from a category completes asynchronously, so the test polls until the list holds
        // two entries. Instagram then sits at index 0, ahead of Notes.
        idleUntil(() -> store.getList(slot[1]).size() == 2);
        assertEquals("TAG_APP//com.instagram.android//com.instagram.android.MainActivity", store.getList(slot[1]).get(0));
        assertEquals(2, folder.appsFlow.getChildCount());

        // hold Notes and drop it back: its options sheet, whose "remove" row takes it out
        View notes = folder.appsFlow.getChildAt(1);
        // Holding the touch down for 250 ms starts the drag, and dropping it on the folder's own
        // view opens the item's options sheet.
        touch(notes, MotionEvent.ACTION_DOWN, 5, 5);
        idle(250);
        dragAndDrop((ViewGroup) folder.getView(), 5, 5, notes);
        // The sheet appears asynchronously, so the test waits until its remove row can be found
        // before clicking it.
        idleUntil(() -> findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.folder_opt_remove)) != null);
        click(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.folder_opt_remove)));
        idle(100);
        assertEquals(Arrays.asList("TAG_APP//com.instagram.android//com.instagram.android.MainActivity"), store.getList(slot[1]));
        assertEquals(1, folder.appsFlow.getChildCount());

        // a tap launches the app and closes the folder
        View instagram = folder.appsFlow.getChildAt(0);
        tap(instagram, 5, 5);
        idle(500);
        // The shadow on the LauncherApps service records the last component started, so the launch
        // is seen without a real activity start.
        RecordingLauncherApps launcher = Shadow.extract(main.getSystemService(LauncherApps.class));
        assertEquals(INSTAGRAM, launcher.started);
        // Launching also closes the folder, so no fragment is left in the folder container.
        assertNull(main.getSupportFragmentManager().findFragmentById(R.id.folder_container));
    }
}
