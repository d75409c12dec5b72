// Stand-in for Play Billing library internals (not served), under the name the app's inlined billing code uses:
// one product of a purchase flow (BillingFlowParams.ProductDetailsParams), built from lF.
package billing;

import com.google.android.gms.internal.ads.lF;

public final class ProductParams {
    public final PriceResult details;
    public final String offerToken;

    public ProductParams(lF builder) {
        this.details = (PriceResult) builder.r;
        this.offerToken = (String) builder.s;
    }
}
