/*
 * Receives Play Billing callbacks for a NewBillingPage and turns them into prime-status changes
 * and screen actions on that page. Purchase query results grant prime for acknowledged purchases
 * and send unacknowledged ones to consumePurchase. A successful acknowledge grants prime and opens
 * MainActivity, and product-detail results either run a BillingLaunchTask or pass a copy of the
 * list on after a delay.
 */
package zennotec.launcher.jarvis;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.tasks.DispatchRunnable;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.ArrayList;
import java.util.List;

public final class BillingPageListener implements PurchasesResponseListener, AcknowledgePurchaseResponseListener {
    public final NewBillingPage page;

    public BillingPageListener(NewBillingPage billingPage) {
        this.page = billingPage;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult result) {
        int i = NewBillingPage.DEFAULT_FLAG;
        NewBillingPage billingPageVar = this.page;
        // Response code 0 is BillingResponseCode.OK; any other code leaves prime status unchanged.
        if (result.getResponseCode() == 0) {
            JarvisUtils.setPrimeEnabled(billingPageVar.page, true);
            billingPageVar.startActivity(new Intent(billingPageVar, MainActivity.class));
        }
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult result, List purchases) {
        int i = NewBillingPage.DEFAULT_FLAG;
        NewBillingPage billingPageVar = this.page;
        if (result.getResponseCode() == 0) {
            for (Purchase purchase : (List<Purchase>) purchases) {
                // Only purchases whose raw purchaseState is not 4 are handled; a missing field
                // defaults to 1 and so is handled too.
                if ((purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2) == 1) {
                    // A missing acknowledged field counts as acknowledged; an unacknowledged
                    // purchase goes to consumePurchase and the page stays open.
                    if (!purchase.c.optBoolean("acknowledged", true)) {
                        billingPageVar.consumePurchase(purchase);
                        continue;
                    }
                    JarvisUtils.setPrimeEnabled(billingPageVar.page, true);
                    Toast.makeText(billingPageVar.page, R.string.thanks_prime_member, Toast.LENGTH_SHORT).show();
                    billingPageVar.payButton.setVisibility(View.GONE);
                    billingPageVar.finish();
                }
            }
        }
    }

    public void onSkuDetailsLoaded(BillingResult result, ArrayList skuDetailsList) {
        int i = NewBillingPage.DEFAULT_FLAG;
        NewBillingPage billingPageVar = this.page;
        // An error code and an empty list both run BillingLaunchTask mode 1 on the UI thread
        // instead of dispatching details.
        if (result.getResponseCode() != 0 || skuDetailsList.isEmpty()) {
            billingPageVar.runOnUiThread(new BillingLaunchTask(billingPageVar, 1));
        } else {
            // The list is copied before the 500 ms delayed post, so the runnable holds its own
            // list.
            billingPageVar.handler.postDelayed(new DispatchRunnable(billingPageVar, 5, new ArrayList(skuDetailsList)), 500L);
        }
    }
}
