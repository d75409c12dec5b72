// Stand-in for play-services-ads' advertising-id client wrapper (not served): holds the client b, which yields the ad
// signals; d() would append them to a URL, which this stand-in cannot do.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.net.Uri;

public class z4_2 {
    public final Object client;
    public final y4_2 b;

    public z4_2(Object client) {
        this.client = client;
        this.b = client instanceof y4_2 ? (y4_2) client : null;
    }

    public static Uri d(Uri uri, String signals) throws zzaup {
        throw new zzaup("Ad signals are not available");
    }
}
