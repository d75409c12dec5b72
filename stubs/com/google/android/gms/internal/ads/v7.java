// Stand-in for a play-services-ads string flag (not served): the search-ad path flag that LoaderTask's ad case reads.
package com.google.android.gms.internal.ads;

public class v7 {
    /** The search-ad URL path; empty in the stand-in, which serves no ads. */
    public static final v7 d = new v7("");

    public final Object value;

    public v7(Object value) {
        this.value = value;
    }

    /** Returns the flag's current value. */
    public final Object q() {
        return this.value;
    }
}
