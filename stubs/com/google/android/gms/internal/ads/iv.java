// Stand-in for a play-services-ads offer factory (obfuscated, not served).
package com.google.android.gms.internal.ads;

public final class iv {
    private iv() {
    }

    public static Bx T(Yk entry) {
        return new Bx(entry);
    }
}
