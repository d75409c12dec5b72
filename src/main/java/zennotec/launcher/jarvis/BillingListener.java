/*
 * Receives callbacks from the Play Billing client and from the Play in-app update check for one
 * MainActivity. When billing setup succeeds, it queries owned in-app purchases, and it passes each
 * purchase from an update to the activity's handlePurchase. When the update check succeeds, it can
 * start a flexible update flow on the activity's update manager.
 */
package zennotec.launcher.jarvis;

import android.content.IntentSender;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;

import java.util.List;

public final class BillingListener implements OnSuccessListener<AppUpdateInfo>, PurchasesUpdatedListener, BillingClientStateListener {
    public final MainActivity owner;

    public BillingListener(MainActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        // Response code 0 is the billing library's OK; a failed result or a null list leaves
        // purchases unhandled.
        if (billingResult.getResponseCode() == 0 && list != null) {
            for (Purchase purchase : (List<Purchase>) list) {
                this.owner.handlePurchase(purchase);
            }
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == 0) {
            MainActivity activity = this.owner;
            // The client is read from the activity rather than from the callback, so that field
            // has to be set before setup finishes; results of the in-app query go to
            // PurchaseCheckListener.
            BillingClient billingClient = activity.billingClient;
            QueryPurchasesParams.Builder billingRequest = QueryPurchasesParams.newBuilder();
            billingRequest.setProductType("inapp");
            billingClient.queryPurchasesAsync(billingRequest.build(), new PurchaseCheckListener(activity));
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    @Override // OnSuccessListener
    public void onSuccess(AppUpdateInfo obj) {
        AppUpdateInfo updateInfo = obj;
        // Only starts the flow when the availability code is 2 and the update type is allowed.
        // AppUpdateManager stops the same update info from launching the flow twice.
        if (updateInfo.updateAvailability() == 2 && updateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE))) {
            try {
                MainActivity activity = this.owner;
                AppUpdateOptions options = AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE);
                // The flow result comes back to the activity under request code 1010; a failure to
                // send the intent is only printed and is not retried.
                activity.updateManager.startUpdateFlowForResult(updateInfo, activity, options, 1010);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
}
