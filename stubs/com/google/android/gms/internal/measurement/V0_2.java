// Stand-in for a play-services-measurement config message (not served).
package com.google.android.gms.internal.measurement;

public class V0_2 {
    public int r() {
        return 0;
    }
}
