package zennotec.launcher.jarvis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zennotec.launcher.jarvis.settings.SettingsPage;

/** The gestures on empty home space and on the home screen as a whole. */
@RunWith(RobolectricTestRunner.class)
public class HomeGestureTest extends HomeEditingBase {
    /** A point of the slot grid with no slot under it: the left end of the avatar row. */
    private static float[] emptySpot() {
        View center = (View) HomeFragment.avatarImage.getParent();
        // x = 5 is the left end of the avatar row. y is that row's vertical centre, measured from
        // its parent's top.
        return new float[] {5, center.getTop() + center.getHeight() / 2f};
    }

    /** A quick vertical fling of dy pixels from the first slot, as the home screen sees it. */
    private static void fling(float dy) {
        View catcher = HomeFragment.swipeCatcher;
        // Starts 20 px inside the grid's top-left corner, so the press lands on the first slot.
        float x = HomeFragment.homeAppsLayout.getLeft() + 20;
        float y = HomeFragment.homeAppsLayout.getTop() + 20;
        long t = SystemClock.uptimeMillis();
        catcher.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Five moves 10 ms apart, then the up at 60 ms. For dy = 400 each step is 80 px, so 400 px
        // pass in 60 ms.
        for (int i = 1; i <= 5; i++) {
            catcher.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 5, 0));
        }
        catcher.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y + dy, 0));
        idle(100);
    }

    @Test
    public void homeGesturesOpenTheSearchPanelSettingsAndTheDrawer() throws InterruptedException {
        storeSlots();
        MainActivity main = start();
        waitForAppList();

        // swipe down to search (on by default) gives the swipe down to the search panel; the
        // accessibility gestures of a user who turned it off are AccessibilityTest's
        HomeFragment.dragTopLayout.y = false;
        fling(400);
        assertTrue(HomeFragment.dragTopLayout.y);

        // a long press on empty space opens settings
        float[] p = emptySpot();
        touch(HomeFragment.homeAppsLayout, MotionEvent.ACTION_DOWN, p[0], p[1]);
        // The 1000 ms hold runs well past the long-press timeout before the finger lifts.
        idle(1000);
        touch(HomeFragment.homeAppsLayout, MotionEvent.ACTION_UP, p[0], p[1]);
        assertEquals(SettingsPage.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // a swipe up opens the app drawer; the panel settles step by step as its drawing would run it
        fling(-400);
        // 60 steps of 16 ms give the panel about 960 ms of frames to settle.
        for (int i = 0; i < 60; i++) {
            HomeFragment.slidingPanel.computeScroll();
            idle(16);
        }
        assertEquals(SlidingUpPanelLayout.PanelState.EXPANDED, HomeFragment.slidingPanel.getPanelState());
    }
}
