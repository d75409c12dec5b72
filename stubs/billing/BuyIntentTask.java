// Stand-in for Play Billing library internals (not served), under the name the app's inlined billing code uses:
// the call that asks the Play Store for a purchase intent. There is no Play Store here, so the
// answer is a Bundle with BILLING_UNAVAILABLE.
package billing;

import android.os.Bundle;

import com.android.billingclient.api.BillingClient;

import java.util.concurrent.Callable;

import flow.PurchaseFlowParams;

public final class BuyIntentTask implements Callable<Bundle> {
    public final BillingClient client;
    public final int apiVersion;
    public final String productId;
    public final String productType;
    public final PurchaseFlowParams params;
    public final Bundle extras;

    public BuyIntentTask(BillingClient client, int apiVersion, String productId, String productType, PurchaseFlowParams params, Bundle extras) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.productId = productId;
        this.productType = productType;
        this.params = params;
        this.extras = extras;
    }

    @Override
    public Bundle call() {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", BillingClient.BillingResponseCode.BILLING_UNAVAILABLE);
        bundle.putString("DEBUG_MESSAGE", "Billing is unavailable.");
        return bundle;
    }
}
