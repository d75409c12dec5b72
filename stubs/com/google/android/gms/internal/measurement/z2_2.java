// Stand-in for a play-services-measurement value wrapper (not served).
package com.google.android.gms.internal.measurement;

public class z2_2 {
    public final Object source;

    public z2_2(Object source) {
        this.source = source;
    }
}
