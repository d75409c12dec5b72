// Stand-in for Google Mobile Ads' native ad implementation (obfuscated, not served): e() headline, c() body,
package com.google.android.gms.internal.ads;

// d() call to action, f() media, field c icon. The stand-in never loads one.
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;

public class nb extends NativeAd {
    public String headline;
    public String body;
    public String callToAction;
    public MediaContent media;
    public Ga c;

    public String e() {
        return headline;
    }

    public String c() {
        return body;
    }

    public String d() {
        return callToAction;
    }

    public MediaContent f() {
        return media;
    }

    @Override
    public String getHeadline() {
        return headline;
    }

    @Override
    public String getBody() {
        return body;
    }

    @Override
    public String getCallToAction() {
        return callToAction;
    }

    @Override
    public Image getIcon() {
        return c;
    }

    @Override
    public MediaContent getMediaContent() {
        return media;
    }

    @Override
    public void destroy() {
    }
}
