// Stand-in for Play Billing library internals (not served), under the name the app's inlined
// billing code uses: the builder of one product of a product-details query (product id q, type r).
package com.google.android.gms.internal.ads;

public final class Ai {
    public String q;
    public String r;
}
