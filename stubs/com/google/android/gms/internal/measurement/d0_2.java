// Stand-in for play-services-measurement's InitializationParams (not served): app id v, instance id u, GMP id t,
package com.google.android.gms.internal.measurement;

// measurement flag s, first-open time r, version x and extras w.
import android.os.Bundle;

public class d0_2 {
    public String v;
    public String u;
    public String t;
    public boolean s = true;
    public long r;
    public String x;
    public Bundle w;
}
