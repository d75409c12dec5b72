// Stand-in for Google Mobile Ads' interstitial implementation (not served): holds its remote service. The stand-in
package com.google.android.gms.internal.ads;

// never loads an ad, so no instance is made by the app.
import android.app.Activity;

import ads.client.RemoteAdService;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class InterstitialAdImpl extends InterstitialAd {
    public final String adUnitId;
    public RemoteAdService service;

    public InterstitialAdImpl(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public void show(Activity activity) {
        if (getFullScreenContentCallback() != null) {
            getFullScreenContentCallback().onAdFailedToShowFullScreenContent(
                    new com.google.android.gms.ads.AdError(0, "Ad not available.", "com.google.android.gms.ads"));
        }
    }
}
