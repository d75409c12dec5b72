/*
 * Takes the result of one interstitial ad load and records it in static LauncherUtils fields:
 * success stores the ad and clears adRequested before calling showInterstitialThen with the
 * activity, while failure clears both and runs onComplete if one is set.
 */
package app.apps;

import android.app.Activity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Load callback that stores the loaded interstitial in LauncherUtils and then asks it to show.
 */
public final class AdShowCallback extends InterstitialAdLoadCallback {
    public final Activity activity;
    public final Runnable onComplete;

    public AdShowCallback(Activity activity) {
        this.activity = activity;
        // The only constructor leaves onComplete null, so both callbacks pass or check a null
        // action.
        this.onComplete = null;
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        LauncherUtils.interstitialAd = ad;
        LauncherUtils.adRequested = false;
        LauncherUtils.showInterstitialThen(activity, onComplete);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        LauncherUtils.interstitialAd = null;
        LauncherUtils.adRequested = false;
        if (onComplete != null) {
            onComplete.run();
        }
    }
}
