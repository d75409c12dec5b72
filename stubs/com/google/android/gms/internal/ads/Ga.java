// Stand-in for Google Mobile Ads' native image asset (obfuscated, not served): s holds the drawable.
package com.google.android.gms.internal.ads;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.nativead.NativeAd;

public class Ga extends NativeAd.Image {
    public Object s;

    public Ga(Drawable drawable) {
        this.s = drawable;
    }

    @Override
    public Drawable getDrawable() {
        return (Drawable) s;
    }
}
