// Stand-in for play-services-ads' init-complete listener wrapper (not served).
package com.google.android.gms.internal.ads;

public class im {
    public final int kind;
    public final Object owner;

    public im(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
