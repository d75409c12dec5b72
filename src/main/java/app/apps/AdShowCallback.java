package app.apps;

import android.app.Activity;
import app.ads.AdLoadCallback;
import app.ads.InterstitialLoader;
import app.tasks2.AdError;

/**
 * Load callback that stores the loaded interstitial in AdManager and then asks it to show.
 */
public final class AdShowCallback extends AdLoadCallback {
    public final Activity activity;
    public final Runnable onComplete;

    /**
     * onComplete is always null from this constructor, so a failed load runs nothing afterwards.
     */
    public AdShowCallback(Activity activity) {
        this.activity = activity;
        this.onComplete = null;
    }

    @Override
    public final void onAdLoaded(Object ad) {
        AdManager.interstitialAd = (InterstitialLoader) ad;
        // Cleared on both outcomes so a later request is not blocked by a stale in-flight flag.
        AdManager.adRequested = false;
        AdManager.showInterstitialThen(activity, onComplete);
    }

    @Override
    public final void onAdFailed(AdError error) {
        // Dropping the reference on failure keeps a later show from using a previous ad.
        AdManager.interstitialAd = null;
        AdManager.adRequested = false;
        if (onComplete != null) {
            onComplete.run();
        }
    }
}
