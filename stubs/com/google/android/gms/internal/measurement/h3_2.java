// Stand-in for a play-services-measurement flag group supplier (obfuscated, not served): r gives the group.
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

public final class h3_2 {
    public static final Supplier<Object> r = j3_2::new;

    private h3_2() {
    }
}
