// Stand-in for a play-services-ads offer (obfuscated, not served).
package com.google.android.gms.internal.ads;

public class Bx {
    public final Object entry;

    public Bx(Object entry) {
        this.entry = entry;
    }
}
