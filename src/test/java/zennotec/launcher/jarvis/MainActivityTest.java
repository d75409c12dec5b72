/*
 * Starts MainActivity the way a user would, either from the splash screen or through
 * HomeTestBase's start, and checks its three pages: widgets at 0, home at 1 and categories at 2.
 * Swipes are replayed as real touch streams, and the page transformer is checked through a fake
 * drag, with its name set in the "Mypref" prefs beforehand. The first-run showcase depends on the
 * "settings_showcase_shown" flag in "onboarding_prefs". Setting that flag before start keeps the
 * showcase from turning the pager back to home.
 */
package zennotec.launcher.jarvis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;
import zennotec.launcher.jarvis.category.CategoryFragment;
import zennotec.launcher.jarvis.settings.SettingsPage;
import zennotec.launcher.jarvis.widgetpage.WidgetPageFragment;

/** The start into MainActivity, its three-page pager and the first-run showcase. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends HomeTestBase {
    /** A user who has seen the settings showcase, so it does not turn the pager back to home. */
    private static MainActivity startReturningUser() {
        // commit() writes synchronously, so the flag is stored before start() reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("onboarding_prefs", 0).edit()
                .putBoolean("settings_showcase_shown", true).commit();
        return start();
    }

    private static void setTransformer(String name) {
        // "homesliding" holds the class name of the pager's transformer.
        RuntimeEnvironment.getApplication().getSharedPreferences("Mypref", 0).edit().putString("homesliding", name).commit();
    }

    /** A finger drag across the pager's middle, from fromX to toX (fractions of its width). */
    private static void swipe(float fromX, float toX) {
        // Sends DOWN, ten MOVE events evenly spaced in position and 10 ms apart, then UP at 110
        // ms; for a width of 1000 and 0.1 to 0.9, the moves run at x = 180, 260 … 900.
        View pager = MainActivity.viewPager;
        long t = SystemClock.uptimeMillis();
        float w = pager.getWidth();
        float y = pager.getHeight() / 2f;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX * w, y, 0));
        for (int i = 1; i <= 10; i++) {
            float x = (fromX + (toX - fromX) * i / 10) * w;
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, toX * w, y, 0));
        // Lets the pager finish settling before the caller reads the current item.
        idle(500);
    }

    /**
     * Returns the first GuideView among the decor view's direct children, or null if none is
     * attached.
     */
    private static GuideView shownGuide(MainActivity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof GuideView) {
                return (GuideView) decor.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void splashStartsMainWhichShowsTheHomePage() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // 7000 ms runs past the splash screen's delay before it starts MainActivity.
        idle(7000);
        Intent next = shadowOf(splash).getNextStartedActivity();

        // Builds MainActivity from the intent the splash started, so it gets exactly what the
        // splash passed.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle(100);

        assertEquals(1, MainActivity.viewPager.getCurrentItem());
        assertTrue(main.pagerAdapter.getFragment(1) instanceof HomeFragment);
        assertTrue(main.pagerAdapter.getFragment(1).getView().isShown());
        assertTrue(HomeFragment.avatarImage.isShown());
        assertTrue(HomeFragment.menuButton.isShown());
        assertTrue(HomeFragment.homeAppsLayout.isShown());
        assertEquals("J.A.R.V.I.S", HomeFragment.subtitleText.getText().toString());
    }

    @Test
    public void swipesMoveBetweenWidgetHomeAndCategoryPages() {
        MainActivity main = startReturningUser();

        // A drag to the right goes from home to page 0; the two drags to the left then go from 0
        // through 1 to 2.
        swipe(0.1f, 0.9f);
        assertEquals(0, MainActivity.viewPager.getCurrentItem());
        assertTrue(main.pagerAdapter.getFragment(0) instanceof WidgetPageFragment);
        assertTrue(main.pagerAdapter.getFragment(0).getView().isShown());

        swipe(0.9f, 0.1f);
        swipe(0.9f, 0.1f);
        assertEquals(2, MainActivity.viewPager.getCurrentItem());
        assertTrue(main.pagerAdapter.getFragment(2) instanceof CategoryFragment);
        assertTrue(main.pagerAdapter.getFragment(2).getView().isShown());
    }

    @Test
    public void pageTransformerChosenInPrefsTurnsThePagesWhileDragging() {
        setTransformer("CubeOutTransformer");
        View home = startReturningUser().pagerAdapter.getFragment(1).getView();

        MainActivity.viewPager.beginFakeDrag();
        // A negative drag moves towards the next page, so the home page is part-way through the
        // transform.
        MainActivity.viewPager.fakeDragBy(-60f);

        // A cube turn rotates the page about Y but leaves its scale at 1.
        assertNotEquals(0f, home.getRotationY(), 0.01f);
        assertEquals(1f, home.getScaleX(), 0.001f);
    }

    @Test
    public void unknownTransformerNameFallsBackToThePlainSlide() {
        setTransformer("NoSuchTransformer");
        View home = startReturningUser().pagerAdapter.getFragment(1).getView();

        MainActivity.viewPager.beginFakeDrag();
        MainActivity.viewPager.fakeDragBy(-60f);

        // neither the default choice (ZoomOutTransformer, which scales and fades) nor a turning one
        assertEquals(1f, home.getScaleX(), 0.001f);
        assertEquals(1f, home.getAlpha(), 0.001f);
        assertEquals(0f, home.getRotationY(), 0.001f);
    }

    @Test
    public void firstRunShowcaseReturnsToHomeMarksItselfAndOpensSettingsWhenDismissed() {
        MainActivity main = start();
        swipe(0.1f, 0.9f);
        assertEquals(0, MainActivity.viewPager.getCurrentItem());

        idle(1000);

        assertEquals(1, MainActivity.viewPager.getCurrentItem());
        assertTrue(main.getSharedPreferences("onboarding_prefs", 0).getBoolean("settings_showcase_shown", false));
        GuideView guide = shownGuide(main);
        assertNotNull(guide);
        // A tap on the guide dismisses it, and dismissal starts SettingsPage.
        tap(guide, 5, 5);
        assertFalse(guide.isShowing());
        assertEquals(SettingsPage.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showcaseIsNotShownToAUserWhoHasOpenedTheSettings() {
        ActivityController<MainActivity> main = startMain();
        HomeFragment.subtitleText.performClick();
        // Opening settings and then destroying it before main restarts stands for a user who has
        // already visited the settings.
        main.pause().stop();
        startNext(SettingsPage.class).pause().stop().destroy();
        main.restart().resume();

        // 2000 ms is longer than the showcase's one-second delay, so a guide would have appeared
        // by now.
        idle(2000);

        assertNull(shownGuide(main.get()));
    }

    @Test
    public void showcaseIsNotShownAgainOnceMarked() {
        MainActivity main = startReturningUser();
        idle(2000);
        assertNull(shownGuide(main));
    }
}
