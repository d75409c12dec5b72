// Stand-in for play-services-measurement's binder parcel helper (not served), the same as the ads one (i5):
// class loader a, typed read a(), write c().
package com.google.android.gms.internal.measurement;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.i5;

public final class H_2 {
    public static final ClassLoader a = H_2.class.getClassLoader();

    private H_2() {
    }

    public static Parcelable a(Parcel parcel, Parcelable.Creator<?> creator) {
        return i5.a(parcel, creator);
    }

    public static void c(Parcel parcel, Parcelable value) {
        i5.c(parcel, value);
    }
}
