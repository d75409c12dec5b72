/*
 * Checks SharedPreferences counters and LauncherUtils' static ad fields. Flashlight taps increment
 * toast_counter and request an ad on the first tap and every fifth. A user who has bought
 * PRIME_PRODUCT is neither counted nor served a request. Each widget added from pager page 0
 * raises counter_prefs_2 a second later. The static fields are reset before each test, since they
 * live outside any single activity.
 */
package zennotec.launcher.jarvis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.android.billingclient.api.BillingClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;

import app.apps.LauncherUtils;

/** The interstitial counters (the ad stand-in never fills) and ad-free users. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest extends HomeTestBase {
    /** A new process has no ad request on its way (an earlier test's may not have had its answer). */
    @Before
    public void noAdRequestPending() {
        LauncherUtils.adRequested = false;
        LauncherUtils.interstitialAd = null;
    }

    /** A tap on the home toolbar's flashlight; the ad request (if any) is still waiting for its answer. */
    private static void tapFlashlight(MainActivity main) {
        // Taps at (2,2) inside the flashlight button.
        tap(main.findViewById(R.id.toolbar_flash), 2, 2);
    }

    private static int toastCounter(MainActivity main) {
        return main.getSharedPreferences("counter_prefs", 0).getInt("toast_counter", 0);
    }

    @Test
    public void flashlightTapsCountAndRequestAnInterstitialOnTheFirstAndFifthWithNoneShown() {
        MainActivity main = start();
        for (int tap = 1; tap <= 5; tap++) {
            tapFlashlight(main);
            assertEquals(tap, toastCounter(main));
            // Example: taps 1 and 5 expect a request and taps 2 to 4 don't. After idle(100) the
            // flag must be false again, so each request has ended within that time.
            assertEquals("tap " + tap, tap == 1 || tap % 5 == 0, LauncherUtils.adRequested);
            idle(100);
            assertFalse(LauncherUtils.adRequested);
        }
        // No interstitial is kept and no activity is started, so nothing is shown.
        assertNull(LauncherUtils.interstitialAd);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void adFreeUserIsNotCountedAndGetsNoAdRequest() {
        // Registering the purchase before start makes the user ad-free from launch.
        BillingClient.addTestPurchase(MainActivity.PRIME_PRODUCT, "token-ads");
        MainActivity main = start();
        tapFlashlight(main);
        assertEquals(0, toastCounter(main));
        assertFalse(LauncherUtils.adRequested);
    }

    private static int sessionCounter(MainActivity main) {
        return main.getSharedPreferences("counter_prefs_2", 0).getInt("toast_counter_2", 0);
    }

    @Test
    public void eachAddedWidgetIsCountedASecondLaterWithNoAdShown() throws InterruptedException {
        MainActivity main = start();
        AppWidgetProviderInfo clock = new AppWidgetProviderInfo();
        clock.provider = new ComponentName("com.example.clock", "com.example.clock.ClockWidget");
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(main));
        widgets.addInstalledProvider(clock);
        widgets.setAllowedToBindAppWidgets(true);
        // Pager fragment 0 is the widget page that holds the add button.
        View add = main.pagerAdapter.getFragment(0).getView().findViewById(R.id.add_widget_btn);

        for (int widget = 1; widget <= 2; widget++) {
            // the page takes one add a second by the wall clock, which the host doesn't simulate
            Thread.sleep(1000);
            add.performClick();
            idle(200);
            Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
            // The click starts the picker for a result; the test answers with
            // extra_component_name, as a chosen widget would.
            shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("extra_component_name", clock.provider));
            assertEquals(widget - 1, sessionCounter(main));
            idle(1100);
            // Example: widget 1 reads 0 and then 1, widget 2 reads 1 and then 2, so counting lags
            // each add by about a second.
            assertEquals(widget, sessionCounter(main));
        }
        assertNull(LauncherUtils.interstitialAd);
    }
}
