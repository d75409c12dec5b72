package zennotec.launcher.jarvis.settings;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Load result of the live wallpaper screen's interstitial: keeps the ad for the next "watch ad"
 * tap, and clears the loading flag either way so a later load can start.
 */
public final class SessionInfo extends InterstitialAdLoadCallback {
    public final LiveWallpaperActivity activity;

    public SessionInfo(LiveWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        // Kept for the next "watch ad" tap.
        activity.mInterstitialAd = interstitialAd;
        activity.isLoading = false;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // A failed load leaves no ad, even if one was kept from an earlier load.
        activity.mInterstitialAd = null;
        activity.isLoading = false;
    }
}
