/*
 * Exercises editing the home slots under Robolectric. It covers the action sheet a long-press drag
 * opens, the rows each slot kind gets and what each row starts or stores, picking an app for an
 * empty slot, swapping two slots by drag, the app popup with its shortcuts and timeout, and the
 * lock gate for unpaid users. Slots are stored as a ListStore list under "home_array_new", with
 * entries such as TAG_APP//package//class, TAG_FOLDER//key or TAG_EMPTY//TAG_EMPTY, and every test
 * reads its results back from it. The helpers chain: openSheet holds a slot and drops it on
 * itself, sheet reads the rows and clicks one, and started reports what the activity launched.
 */
package zennotec.launcher.jarvis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.internal.ads.ListStore;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import zennotec.launcher.jarvis.settings.EditIconActivity;
import zennotec.launcher.jarvis.utils.UnLockAppActivity;
import zennotec.launcher.jarvis.utils.UninstallActivity;

/** The home slots' action sheet, folder menu, app popup, app pick, drag and app lock. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HomeTestBase.RecordingLauncherApps.class)
public class HomeEditingTest extends HomeEditingBase {
    private static final ComponentName NOTES = new ComponentName("com.example.notes", "com.example.notes.NotesActivity");
    private static final ComponentName MAPS = new ComponentName("org.example.maps", "org.example.maps.MapsActivity");
    /**
     * These match how the home list stores an app slot. A picked app's entry can carry more parts
     * after these, which is why tapOnAnEmptySlotPicksAnAppForIt checks with startsWith.
     */
    private static final String NOTES_SLOT = "TAG_APP//com.example.notes//com.example.notes.NotesActivity";
    private static final String MAPS_SLOT = "TAG_APP//org.example.maps//org.example.maps.MapsActivity";
    /**
     * Kept as a field so tests can check by identity, with assertSame, that this exact drawable
     * reaches the slot view.
     */
    private final Drawable notesIcon = new ColorDrawable(Color.GREEN);

    @Before
    public void installApps() {
        installApp(NOTES, "Notes", notesIcon);
        installApp(MAPS, "Maps", new ColorDrawable(Color.BLUE));
    }

    private static ArrayList<String> slots() {
        // Each call builds a new ListStore, so every assertion reads the stored list rather than a
        // copy kept by the test.
        return new ListStore(RuntimeEnvironment.getApplication()).getList("home_array_new");
    }

    /** Drops dragged on the middle of the slot view at, as the system delivers a drag to the home grid. */
    private static void dropOn(View at, View dragged) {
        // The drop point is the middle of the target view in the grid's coordinates. For example,
        // a slot at left 100 with width 80 gives x = 100 + 40 = 140.
        dragAndDrop(HomeFragment.homeAppsLayout, at.getLeft() + at.getWidth() / 2f, at.getTop() + at.getHeight() / 2f, dragged);
    }

    /** Holds a slot until its drag starts and drops it back in place, which opens its action sheet. */
    private static BottomSheetDialog openSheet(int slot) throws InterruptedException {
        waitForAppList();
        View view = HomeFragment.slotView(slot);
        // The slot is held down for 600 ms so its drag has started before the drop; the swap test
        // already sees a drag begun after 250 ms.
        touch(view, MotionEvent.ACTION_DOWN, 10, 10);
        idle(600);
        dropOn(view, view);
        // The sheet appears after posted work, so the test waits for a showing BottomSheetDialog
        // instead of taking the latest dialog at once.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog && ShadowDialog.getLatestDialog().isShowing());
        return (BottomSheetDialog) ShadowDialog.getLatestDialog();
    }

    /** Opens the slot's action sheet, clicks the row labelled click (if any) and returns the row labels. */
    private static List<String> sheet(int slot, String click) throws InterruptedException {
        LinearLayout rows = openSheet(slot).findViewById(R.id.popup_element);
        List<String> labels = new ArrayList<>();
        View clicked = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Each row is a group whose child 1 holds the label text.
            String label = ((TextView) ((ViewGroup) rows.getChildAt(i)).getChildAt(1)).getText().toString();
            labels.add(label);
            // If several rows share the label, the last one is clicked. If none match, clicked
            // stays null and nothing is clicked.
            clicked = label.equals(click) ? rows.getChildAt(i) : clicked;
        }
        if (clicked != null) {
            clicked.performClick();
            // Waits so the row's action has run before the caller checks it.
            idle(700);
        }
        return labels;
    }

    private static String started(MainActivity main) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Explicit intents give their class name and implicit ones their action, so Share yields
        // Intent.ACTION_CHOOSER while the other rows yield an activity class.
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
    }

    @Test
    public void slotActionSheetShowsEachSlotKindsRowsAndEachRowDoesItsJob() throws InterruptedException {
        // The folder in slot 1 has its own list under the key "folder_1", holding the Maps slot.
        new ListStore(RuntimeEnvironment.getApplication()).putList("folder_1", new ArrayList<>(Arrays.asList(MAPS_SLOT)));
        storeSlots(NOTES_SLOT, "TAG_FOLDER//folder_1", "TAG_EMPTY//TAG_EMPTY", MAPS_SLOT);
        MainActivity main = start();

        // An empty slot offers only Choose app and Make folder. Choosing opens the app grid
        // dialog, which is dismissed before the next sheet opens.
        assertEquals(Arrays.asList("Choose app", "Make folder"), sheet(2, "Choose app"));
        assertTrue(AppPopupHelper.gridDialog.isShowing());
        AppPopupHelper.gridDialog.dismiss();
        // A folder slot offers only Remove, which stores the slot as empty.
        assertEquals(Arrays.asList("Remove"), sheet(1, "Remove"));
        assertEquals("TAG_EMPTY//TAG_EMPTY", slots().get(1));

        // An app slot gets all nine rows, in this order.
        assertEquals(Arrays.asList("Change app", "Make folder", "Lock", "Move", "Edit icon", "Share", "Uninstall",
                "Remove", "Remove app"), sheet(0, "Share"));
        assertEquals(Intent.ACTION_CHOOSER, started(main));
        sheet(0, "Uninstall");
        assertEquals(UninstallActivity.class.getName(), started(main));
        sheet(0, "Edit icon");
        assertEquals(EditIconActivity.class.getName(), started(main));
        sheet(0, "Lock");
        // For an unpaid user, Lock shows the upgrade dialog instead, which is dismissed before the
        // next sheet opens.
        assertEquals(main.getString(R.string.prime_dialog_title), dialogTitle());
        ShadowDialog.getLatestDialog().dismiss();
        sheet(0, "Move");
        // Move only shows a hint toast.
        assertEquals(main.getString(R.string.move_app_hint), ShadowToast.getTextOfLatestToast());
        sheet(0, "Change app");
        assertTrue(AppPopupHelper.gridDialog.isShowing());
        AppPopupHelper.gridDialog.dismiss();

        // Remove app on the Maps slot at index 3 stores it as empty.
        sheet(3, "Remove app");
        assertEquals("TAG_EMPTY//TAG_EMPTY", slots().get(3));
        // Make folder on an app slot turns it into a folder whose list holds that app's entry. On
        // the empty slot 2 it turns the slot into a folder.
        sheet(0, "Make folder");
        String[] folder = slots().get(0).split("//");
        assertEquals("TAG_FOLDER", folder[0]);
        assertEquals(Arrays.asList(NOTES_SLOT), new ListStore(main).getList(folder[1]));
        sheet(2, "Make folder");
        assertTrue(slots().get(2).startsWith("TAG_FOLDER//"));
    }

    @Test
    public void lockRowOfALockedAppSaysUnlockAndOpensTheUnlockScreen() throws InterruptedException {
        // The locked list is stored under "APP_LOCKER" by package name, and a locked app's lock
        // row reads Unlock.
        new ListStore(RuntimeEnvironment.getApplication()).putList("APP_LOCKER", new ArrayList<>(Arrays.asList("com.example.notes")));
        storeSlots(NOTES_SLOT);
        MainActivity main = start();

        assertTrue(sheet(0, "Unlock").contains("Unlock"));
        Intent unlock = shadowOf(main).getNextStartedActivity();
        assertEquals(UnLockAppActivity.class.getName(), unlock.getComponent().getClassName());
        // The package to unlock travels as the "package_name" extra.
        assertEquals("com.example.notes", unlock.getStringExtra("package_name"));
    }

    @Test
    public void tapOnAnEmptySlotPicksAnAppForIt() throws InterruptedException {
        storeSlots();
        MainActivity main = start();
        waitForAppList();
        // The home page is pager fragment 1, and its popupWindow holds the empty slot's menu.
        HomeFragment home = (HomeFragment) main.pagerAdapter.getFragment(1);

        HomeFragment.slotView(5).performClick();
        PopupWindow menu = home.popupWindow;
        assertTrue(menu.isShowing());
        ViewGroup rows = menu.getContentView().findViewById(R.id.root_folder_menu);
        assertEquals("Add app", ((TextView) rows.getChildAt(0).findViewById(R.id.folder_name_tv_menu_item)).getText().toString());
        rows.getChildAt(0).performClick();
        // Clicking a menu row dismisses the menu before the picker opens.
        assertFalse(menu.isShowing());
        idle(100);
        // Apps in the picker grid are found by package name, and click climbs to the nearest view
        // with a click listener.
        click(findText(AppPopupHelper.gridDialog.findViewById(R.id.mode_recycler_view), "com.example.notes"));
        idle(500);

        // The picked app is stored in slot 5, the grid closes, and the slot shows the installed
        // icon.
        assertTrue(slots().get(5).startsWith(NOTES_SLOT + "//"));
        assertFalse(AppPopupHelper.gridDialog.isShowing());
        assertSame(notesIcon, ((ImageView) HomeFragment.slotView(5).findViewById(R.id.slot_icon)).getDrawable());
    }

    @Test
    public void draggingAHomeAppOntoAnotherSlotSwapsTheTwo() throws InterruptedException {
        storeSlots(NOTES_SLOT, "TAG_EMPTY//TAG_EMPTY", "TAG_EMPTY//TAG_EMPTY", MAPS_SLOT);
        start();
        waitForAppList();

        View notes = HomeFragment.slotView(0);
        touch(notes, MotionEvent.ACTION_DOWN, 10, 10);
        idle(250);
        // After 250 ms of holding the drag has started, and the carried slot view is hidden.
        assertEquals(View.INVISIBLE, notes.getVisibility());
        dropOn(HomeFragment.slotView(3), notes);

        // Dropping on an occupied slot swaps the two entries, and the target view now shows the
        // Notes icon.
        assertEquals(MAPS_SLOT, slots().get(0));
        assertEquals(NOTES_SLOT, slots().get(3));
        assertSame(notesIcon, ((ImageView) HomeFragment.slotView(3).findViewById(R.id.slot_icon)).getDrawable());
    }

    @Test
    public void holdingAHomeOrDrawerAppShowsItsPopupWhichClosesItselfAfterThreeSeconds() throws InterruptedException {
        // The context reports the Notes package, so the shortcut built with it belongs to Notes.
        ShortcutInfo compose = new ShortcutInfo.Builder(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.example.notes";
            }
        }, "compose").setShortLabel("Compose").setIntent(new Intent(Intent.ACTION_MAIN)).build();
        RecordingLauncherApps launcher = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(LauncherApps.class));
        // The recording LauncherApps shadow serves this dynamic shortcut to the popup.
        launcher.addDynamicShortcut(compose);
        storeSlots(NOTES_SLOT);
        start();
        waitForAppList();

        // home: the header and the app's shortcuts
        touch(HomeFragment.slotView(0), MotionEvent.ACTION_DOWN, 10, 10);
        // After 450 ms of holding the popup shows: child 0 is the header with the package name and
        // child 1 is the shortcut row.
        idle(450);
        PopupWindow popup = AppPopupHelper.popupWindow;
        assertTrue(popup.isShowing());
        ViewGroup content = (ViewGroup) popup.getContentView();
        assertEquals(2, content.getChildCount());
        assertNotNull(findText(content.getChildAt(0), "com.example.notes"));
        assertNotNull(findText(content.getChildAt(1), "Compose"));
        // At 2.5 s the popup is still up, and 0.6 s later it has closed itself.
        idle(2500);
        assertTrue(popup.isShowing());
        idle(600);
        assertFalse(popup.isShowing());

        // drawer: the header with info and lock icons, the shortcuts, then "add to home" and "remove app"
        content = (ViewGroup) holdInDrawer("com.example.notes");
        popup = AppPopupHelper.popupWindow;
        // In the drawer the header has five children, and rows for add to home and remove app
        // follow the shortcut.
        assertEquals(5, ((ViewGroup) content.getChildAt(0)).getChildCount());
        assertNotNull(findText(content.getChildAt(1), "Compose"));
        assertNotNull(findText(content.getChildAt(2), "Add to home"));
        assertNotNull(findText(content.getChildAt(3), "Remove app"));
        // 3.1 s later the drawer popup has closed as well.
        idle(3100);
        assertFalse(popup.isShowing());
    }

    @Test
    public void lockFromTheDrawerPopupShowsTheUpgradeDialogToAnUnpaidUserAndStoresNothing() throws InterruptedException {
        start();
        touch(drawerRow("com.example.notes"), MotionEvent.ACTION_DOWN, 5, 5);
        idle(250);

        // the info icon opens the app's options; its lock row is the third (rows and dividers alternate)
        ((ViewGroup) ((ViewGroup) AppPopupHelper.popupWindow.getContentView()).getChildAt(0)).getChildAt(3).performClick();
        // The options sheet's rows sit under R.id.popup_element, and each row's child 1 is its
        // label.
        LinearLayout options = ShadowDialog.getLatestDialog().findViewById(R.id.popup_element);
        assertEquals("Lock app", ((TextView) ((ViewGroup) options.getChildAt(2)).getChildAt(1)).getText().toString());
        options.getChildAt(2).performClick();
        idle(300);

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.prime_dialog_title), dialogTitle());
        // Nothing is written to the locked list under "APP_LOCKER".
        assertTrue(new ListStore(RuntimeEnvironment.getApplication()).getList("APP_LOCKER").isEmpty());
    }
}
