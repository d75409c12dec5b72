/*
 * Robolectric tests of the premium page reached from the premium gate. An unpaid user taps the
 * badge colour option, the upgrade dialog's positive button starts NewBillingPage, and the page is
 * built from that intent. Test products and purchases given to BillingClient decide what the page
 * shows. They also decide whether a purchase flow run through ProxyBillingActivity turns premium
 * on.
 */
package zennotec.launcher.jarvis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProxyBillingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import zennotec.launcher.jarvis.settings.UnreadNotificationBadge;

/** The premium gate's upgrade dialog, the premium page and its purchase of the prime product. */
@RunWith(RobolectricTestRunner.class)
public class PremiumPageTest extends HomeTestBase {
    /** An unpaid user taps a gated option (the badge colour); the upgrade dialog's button opens the premium page. */
    private static NewBillingPage openPremiumPageFromGate() {
        // Reuses NotificationBadgeTest's route to the badge screen, with start() giving an unpaid
        // user.
        UnreadNotificationBadge badge = NotificationBadgeTest.openBadgeSettings(start());
        badge.findViewById(R.id.unread_color_option).performClick();
        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertTrue(upgrade.isShowing());
        upgrade.findViewById(R.id.core_dialog_positive).performClick();
        // The positive button closes the dialog as it starts the page.
        assertFalse(upgrade.isShowing());
        Intent next = shadowOf(badge).getNextStartedActivity();
        NewBillingPage page = Robolectric.buildActivity(NewBillingPage.class, next).setup().get();
        // One second lets the page's product query finish before the tests read its views.
        idle(1000);
        return page;
    }

    @Test
    public void primeProductShowsItsPriceAndItsAcknowledgedPurchaseTurnsPremiumOn() {
        // The product is added before the page opens, so its price is known when the page loads.
        BillingClient.addTestProduct(MainActivity.PRIME_PRODUCT, "inapp", "$4.99");
        NewBillingPage page = openPremiumPageFromGate();
        assertEquals(View.VISIBLE, page.contentLayout.getVisibility());
        assertTrue(page.payButton.isEnabled());
        assertEquals(page.getString(R.string.buy_now) + " $4.99", page.payButton.getText().toString());
        // The price is also kept in preferences under in_app_price.
        assertEquals("$4.99", MyApplication.getPreferences(page).getString("in_app_price", ""));

        // Play's purchase screen closed without a payment: premium stays off
        page.payButton.performClick();
        Intent flow = shadowOf(page).getNextStartedActivity();
        assertEquals(ProxyBillingActivity.class.getName(), flow.getComponent().getClassName());
        // Building ProxyBillingActivity from the recorded intent runs the purchase flow; no
        // purchase is registered yet, so it ends without one.
        Robolectric.buildActivity(ProxyBillingActivity.class, flow).setup();
        idle(100);
        assertFalse(JarvisUtils.isAdFree(page));

        page.payButton.performClick();
        flow = shadowOf(page).getNextStartedActivity();
        // The purchase is registered after the pay tap but before the flow runs, so this second
        // run finds it.
        BillingClient.addTestPurchase(MainActivity.PRIME_PRODUCT, "token-page");
        Robolectric.buildActivity(ProxyBillingActivity.class, flow).setup();
        idle(100);
        assertTrue(JarvisUtils.isAdFree(page));
        // A completed purchase also starts MainActivity from the page.
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutProductsThePageShowsItsContentWithThePayButtonOff() {
        // No test product is added here, so the query comes back empty.
        NewBillingPage page = openPremiumPageFromGate();
        assertEquals(View.GONE, page.progressBar.getVisibility());
        assertEquals(View.VISIBLE, page.contentLayout.getVisibility());
        // With nothing to sell, the content is shown but the pay button stays disabled, and a
        // toast says no products are available.
        assertFalse(page.payButton.isEnabled());
        assertEquals(page.getString(R.string.no_products_available), ShadowToast.getTextOfLatestToast());
    }
}
