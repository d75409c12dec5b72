// Stand-in for a play-services-measurement flag group supplier (obfuscated, not served): r gives the group.
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

public final class W2 {
    public static final Supplier<Object> r = Y2_2::new;

    private W2() {
    }
}
