// Stand-in for Play Billing library internals (not served), under the name the app's inlined billing code uses:
// one product of a product-details query (QueryProductDetailsParams.Product), built from Ai.
package billing;

import com.google.android.gms.internal.ads.Ai;

public final class QueryProduct {
    public final String productId;
    public final String productType;

    public QueryProduct(Ai builder) {
        if (builder.q == null) {
            throw new IllegalArgumentException("Product id must be provided.");
        }
        if (builder.r == null) {
            throw new IllegalArgumentException("Product type must be provided.");
        }
        this.productId = builder.q;
        this.productType = builder.r;
    }
}
