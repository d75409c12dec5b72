package zennotec.launcher.jarvis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import zennotec.launcher.jarvis.recievers.MyAccService;
import zennotec.launcher.jarvis.settings.SettingsPage;

/** Issue 7: the gestures on empty home space and on the home screen as a whole. */
@RunWith(RobolectricTestRunner.class)
public class HomeGestureTest extends HomeEditingBase {
    /** A point of the slot grid with no slot under it: the left end of the avatar row. */
    private static float[] emptySpot() {
        View center = (View) HomeFragment.avatarImage.getParent();
        return new float[] {5, center.getTop() + center.getHeight() / 2f};
    }

    private static void doubleTap() {
        float[] p = emptySpot();
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            long down = t + (i / 2) * 100;
            HomeFragment.homeAppsLayout.dispatchTouchEvent(MotionEvent.obtain(down, down + (i % 2) * 30, actions[i], p[0], p[1], 0));
        }
        idle(400);
    }

    /** A quick vertical fling of dy pixels from the first slot, as the home screen sees it. */
    private static void fling(float dy) {
        View catcher = HomeFragment.swipeCatcher;
        float x = HomeFragment.homeAppsLayout.getLeft() + 20;
        float y = HomeFragment.homeAppsLayout.getTop() + 20;
        long t = SystemClock.uptimeMillis();
        catcher.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            catcher.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 5, 0));
        }
        catcher.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y + dy, 0));
        idle(100);
    }

    @Test
    public void homeGesturesAskForTheLockOpenSettingsOpenTheDrawerAndPullDownNotifications() throws InterruptedException {
        storeSlots();
        MainActivity main = start();
        waitForAppList();
        List<String> requests = new ArrayList<>();
        LocalBroadcastManager.getInstance(main).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                requests.add(intent.getStringExtra("key"));
            }
        }, new IntentFilter("do_stuff"));

        // without the accessibility service the double tap and the swipe down explain how to switch it on
        doubleTap();
        assertEquals(main.getString(R.string.accessibility_dialog_title), dialogTitle());
        ShadowDialog.getLatestDialog().dismiss();
        fling(400);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(main.getString(R.string.accessibility_dialog_title), dialogTitle());
        ShadowDialog.getLatestDialog().dismiss();

        // with it, they ask the service to lock the screen and to pull down the notifications
        Settings.Secure.putString(main.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(main, MyAccService.class).flattenToString());
        doubleTap();
        fling(400);
        assertEquals(Arrays.asList("lock", "notification"), requests);

        // with swipe-down-to-search the swipe down gives the drag to the search panel instead
        MainActivity.swipeDownToSearch = true;
        HomeFragment.dragTopLayout.y = false;
        fling(400);
        assertTrue(HomeFragment.dragTopLayout.y);
        assertEquals(2, requests.size());

        // a long press on empty space opens settings
        float[] p = emptySpot();
        touch(HomeFragment.homeAppsLayout, MotionEvent.ACTION_DOWN, p[0], p[1]);
        idle(1000);
        touch(HomeFragment.homeAppsLayout, MotionEvent.ACTION_UP, p[0], p[1]);
        assertEquals(SettingsPage.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // a swipe up opens the app drawer; the panel settles step by step as its drawing would run it
        fling(-400);
        for (int i = 0; i < 60; i++) {
            HomeFragment.slidingPanel.computeScroll();
            idle(16);
        }
        assertEquals(SlidingUpPanelLayout.PanelState.EXPANDED, HomeFragment.slidingPanel.getPanelState());
    }
}
