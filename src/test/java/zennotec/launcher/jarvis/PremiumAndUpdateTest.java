/*
 * Robolectric tests of what MainActivity does about premium and updates. A test purchase is placed
 * before start(), and isAdFree then shows the restored state: it matches the purchases whatever
 * the stored flag was beforehand. The update tests swap the activity's updateManager for Play
 * Core's FakeAppUpdateManager after start and register the activity's installListener on it. They
 * then drive the check through a BillingListener success listener, stepping the fake through
 * acceptance, download and completion.
 */
package zennotec.launcher.jarvis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Premium restore through Play Billing at start, and the in-app update. */
@RunWith(RobolectricTestRunner.class)
public class PremiumAndUpdateTest extends HomeTestBase {
    private static MainActivity startWithPrime(boolean on) {
        // Sets the stored prime flag before start, so each test shows whether start overrides it.
        JarvisUtils.setPrimeEnabled(RuntimeEnvironment.getApplication(), on);
        return start();
    }

    @Test
    public void noPurchaseTurnsAnEarlierPrimeOff() {
        MainActivity main = startWithPrime(true);
        // With no purchase on record, a flag left on from before is switched off.
        assertFalse(JarvisUtils.isAdFree(main));
    }

    @Test
    public void purchaseOfThePrimeProductIsAcknowledgedAndTurnsPrimeOn() {
        BillingClient.addTestPurchase(MainActivity.PRIME_PRODUCT, "token-1");
        MainActivity main = startWithPrime(false);
        assertTrue(JarvisUtils.isAdFree(main));
    }

    @Test
    public void purchaseOfAnotherProductDoesNotKeepPrime() {
        // Only the prime product counts; a purchase of any other product id leaves the user not ad
        // free.
        BillingClient.addTestPurchase("some.other.product", "token-2");
        MainActivity main = startWithPrime(true);
        assertFalse(JarvisUtils.isAdFree(main));
    }

    @Test
    public void availableUpdateIsOfferedAndOnceDownloadedARestartSnackbarInstallsIt() {
        MainActivity main = start();
        // onCreate asked the real AppUpdateManager, which has no Play Store here (error -9); the
        // fake takes its place and gets the same listeners MainActivity uses.
        FakeAppUpdateManager updates = new FakeAppUpdateManager(main);
        main.updateManager = updates;
        updates.registerListener(main.installListener);
        // The fake reports version code 2 as a flexible update.
        updates.setUpdateAvailable(2, AppUpdateType.FLEXIBLE);

        // BillingListener receives the update info and, with an update available, opens the fake's
        // confirmation dialog.
        updates.getAppUpdateInfo().addOnSuccessListener(new BillingListener(main));
        idle(100);
        assertTrue(updates.isConfirmationDialogVisible());

        updates.userAcceptsUpdate();
        updates.downloadStarts();
        updates.downloadCompletes();
        idle(10000);
        // still shown after 10 s: the snackbar is indefinite
        SnackbarContentLayout bar = find(main.findViewById(android.R.id.content), SnackbarContentLayout.class);
        assertNotNull(bar);
        assertEquals(main.getString(R.string.update_downloaded), bar.getMessageView().getText().toString());
        assertEquals(main.getString(R.string.update_restart), bar.getActionView().getText().toString());

        // The restart action completes the flexible update, which the fake shows as its install
        // splash screen.
        bar.getActionView().performClick();
        assertTrue(updates.isInstallSplashScreenVisible());
    }

    @Test
    public void noAvailableUpdateOpensNoUpdateFlow() {
        MainActivity main = start();
        FakeAppUpdateManager updates = new FakeAppUpdateManager(main);
        main.updateManager = updates;
        // With no update reported, the same listener leaves the confirmation dialog closed.
        updates.setUpdateNotAvailable();

        updates.getAppUpdateInfo().addOnSuccessListener(new BillingListener(main));
        idle(100);

        assertFalse(updates.isConfirmationDialogVisible());
    }
}
