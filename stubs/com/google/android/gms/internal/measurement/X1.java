// Stand-in for play-services-measurement's phenotype cache invalidation counter (not served).
package com.google.android.gms.internal.measurement;

import java.util.concurrent.atomic.AtomicInteger;

public final class X1 {
    public static final AtomicInteger k = new AtomicInteger();

    private X1() {
    }
}
