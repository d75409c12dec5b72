// Stand-in for play-services-ads' flag registry (not served): a() loads flags, ha is one flag key.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class g7 {
    public static final Object ha = "gad:init_on_bg_thread";

    private g7() {
    }

    public static void a(Context context) {
    }
}
