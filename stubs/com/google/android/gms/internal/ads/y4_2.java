// Stand-in for play-services-ads' advertising-id client (not served): reports no advertising id.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class y4_2 {
    public final Context context;
    public final String id;
    public final boolean limitTracking;

    public y4_2(Context context, String id, boolean limitTracking) {
        this.context = context;
        this.id = id;
        this.limitTracking = limitTracking;
    }

    public static void t(Context context, boolean enabled) {
    }

    /** The ad signals for a request; none without the ads SDK. */
    public String e(Context context) {
        return "";
    }
}
