// Stand-in for Play Billing library internals (not served), under the name the app's inlined billing code uses:
// the call that asks the Play Store for a purchase intent. There is no Play Store here: the billing
// client answers (OK only for a product that a test added with BillingClient.addTestProduct).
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
        // Ignores apiVersion, params and extras, which Play Billing passes on to the Play Store.
        return client.buyIntent(productId, productType);
    }
}
