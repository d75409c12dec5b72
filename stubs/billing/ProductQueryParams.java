// Stand-in for Play Billing library internals (not served), under the name the app's inlined billing code uses:
// the products of a product-details query (QueryProductDetailsParams).
package billing;

import com.google.android.gms.internal.play_billing.e;

public final class ProductQueryParams {
    public e products;
}
