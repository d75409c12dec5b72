// Stand-in for play-services-ads' start-mode flags (not served): both read false.
package com.google.android.gms.internal.ads;

public final class G7 {
    public static final Flag a = new Flag();
    public static final Flag b = new Flag();

    private G7() {
    }

    /** A boolean flag. */
    public static final class Flag {
        public Object q() {
            return Boolean.FALSE;
        }
    }
}
