// Stand-in for play-services-ads' adapter creator (not served): no mediation adapters exist; O3 wraps a binder.
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public class ra implements ta {
    private final IBinder binder;

    public ra() {
        this.binder = null;
    }

    private ra(IBinder binder) {
        this.binder = binder;
    }

    public static ta O3(IBinder binder) {
        return binder == null ? null : new ra(binder);
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }
}
