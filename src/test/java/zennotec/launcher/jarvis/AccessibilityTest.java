/*
 * Runs MainActivity under Robolectric, fakes finger gestures over the home's swipe catcher, and
 * checks which global actions MyAccService performs or which dialog appears. A @Before turns
 * swipe-to-search off, so a swipe down asks for the shade; one test switches it on and off again
 * through the settings dialog. The service is enabled by writing the secure setting, then created
 * and connected by hand. The helpers find an empty spot from window positions; start, startMain,
 * touch, idle and startNext come from HomeTestBase.
 */
package zennotec.launcher.jarvis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.Dialog;
import android.content.ComponentName;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import app.drag.DragState;

import zennotec.launcher.jarvis.recievers.MyAccService;
import zennotec.launcher.jarvis.settings.SettingsPage;

/**
 * The home gestures that need the accessibility service (MyAccService), on a phone-sized
 * screen that shows the home's centre row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class AccessibilityTest extends HomeTestBase {
    /** A user who chose "swipe down to search: off", so swiping down asks for the notification shade. */
    @Before
    public void swipeDownForTheShade() {
        // commit writes synchronously, so the value is in place before the activity starts reading
        // it.
        MyApplication.getPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("swipe_down_to_search", false).commit();
    }

    /** The empty left end of the home's centre row, in the swipe catcher's coordinates. */
    private static float[] emptySpot() {
        int[] catcher = new int[2];
        int[] row = new int[2];
        HomeFragment.swipeCatcher.getLocationInWindow(catcher);
        View center = HomeFragment.homeAppsLayout.findViewById(R.id.home_center);
        center.getLocationInWindow(row);
        // Converts window positions into the catcher's own coordinates: 4 px in from the row's
        // left edge, at the row's vertical middle. Example: a catcher at (0,100) and a row at
        // (0,500) that is 80 high give (4, 440).
        return new float[] {row[0] - catcher[0] + 4, row[1] - catcher[1] + center.getHeight() / 2f};
    }

    /** A quick downward swipe of the finger over the home screen, sent through the window. */
    private static void swipeDown() {
        float[] at = emptySpot();
        int[] catcher = new int[2];
        HomeFragment.swipeCatcher.getLocationInWindow(catcher);
        // Events go to the root view, so they pass through normal view dispatch the way a real
        // finger's would.
        View window = HomeFragment.swipeCatcher.getRootView();
        // Adds the catcher's offset back to turn its local point into window coordinates.
        float x = catcher[0] + at[0];
        float y = catcher[1] + at[1];
        long t = SystemClock.uptimeMillis();
        touch(window, t, MotionEvent.ACTION_DOWN, x, y);
        // Five moves, 20 ms apart and 60 px each, carry the finger 300 px down in 100 ms, a fast
        // downward swipe.
        for (int i = 1; i <= 5; i++) {
            touch(window, t + i * 20, MotionEvent.ACTION_MOVE, x, y + i * 60);
        }
        touch(window, t + 100, MotionEvent.ACTION_UP, x, y + 300);
        idle(300);
    }

    /** Chooses on or off in the settings' "swipe down to search" dialog, then comes back home. */
    private static void chooseSwipeDownToSearch(ActivityController<MainActivity> main, int choice) {
        HomeFragment.subtitleText.performClick();
        // Pausing main mirrors the home losing focus as settings open over it.
        main.pause();
        SettingsPage settings = startNext(SettingsPage.class).get();
        settings.findViewById(SettingsPage.OPTION_ROWS[18]).performClick();
        idle(300);
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        idle(300);
        settings.finish();
        // Main is resumed by its controller, as the system does once settings finishes.
        main.resume();
        idle(100);
    }

    /** Switches MyAccService on, as the user does in the system's settings, and connects it. */
    private static MyAccService connectService() {
        // This setting holds flattened component names; writing MyAccService's name marks it as
        // switched on.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(RuntimeEnvironment.getApplication(), MyAccService.class).flattenToString());
        MyAccService service = Robolectric.buildService(MyAccService.class).create().get();
        // buildService().create() only runs onCreate, so the connection callback is called
        // directly.
        service.onServiceConnected();
        return service;
    }

    /**
     * Two taps of 50 ms each with a 100 ms gap, at one spot, sent straight to the catcher.
     * idle(400) then lets any pending tap timeout run out.
     */
    private static void doubleTap() {
        float[] at = emptySpot();
        long t = SystemClock.uptimeMillis();
        touch(HomeFragment.swipeCatcher, t, MotionEvent.ACTION_DOWN, at[0], at[1]);
        touch(HomeFragment.swipeCatcher, t + 50, MotionEvent.ACTION_UP, at[0], at[1]);
        touch(HomeFragment.swipeCatcher, t + 150, MotionEvent.ACTION_DOWN, at[0], at[1]);
        touch(HomeFragment.swipeCatcher, t + 200, MotionEvent.ACTION_UP, at[0], at[1]);
        idle(400);
    }

    @Test
    public void withoutTheServiceASwipeDownExplainsHowToSwitchItOn() {
        MainActivity main = start();
        swipeDown();

        // Without the service, the swipe must bring up the dialog that explains accessibility.
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        assertEquals(main.getString(R.string.accessibility_dialog_title), dialogTitle());
        info.findViewById(R.id.core_dialog_positive).performClick();
        // The positive button opens the system's accessibility settings screen.
        assertEquals("android.settings.ACCESSIBILITY_SETTINGS", shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void withTheServiceConnectedSwipeDownOpensTheShadeAndADoubleTapLocks() {
        start();
        MyAccService service = connectService();

        swipeDown();
        doubleTap();

        // Order matters: the swipe's shade action comes first, then the double tap's lock.
        assertEquals(Arrays.asList(AccessibilityService.GLOBAL_ACTION_NOTIFICATIONS, AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN),
                shadowOf(service).getGlobalActionsPerformed());
    }

    @Test
    public void swipeDownOpensSearchWhileSwipeToSearchIsOnAndTheShadeOnceItIsTurnedOff() {
        ActivityController<MainActivity> main = startMain();
        MyAccService service = connectService();

        chooseSwipeDownToSearch(main, R.id.enable_radio);
        swipeDown();
        // With search on, the swipe expands the top drag layout and the service receives no global
        // action.
        assertEquals(DragState.EXPANDED, HomeFragment.dragTopLayout.getState());
        assertTrue(shadowOf(service).getGlobalActionsPerformed().isEmpty());
        main.get().onBackPressed();
        idle(300);

        chooseSwipeDownToSearch(main, R.id.disable_radio);
        swipeDown();
        assertEquals(DragState.COLLAPSED, HomeFragment.dragTopLayout.getState());
        // A single entry, the shade, so the first swipe used no action.
        assertEquals(Arrays.asList(AccessibilityService.GLOBAL_ACTION_NOTIFICATIONS), shadowOf(service).getGlobalActionsPerformed());
    }
}
