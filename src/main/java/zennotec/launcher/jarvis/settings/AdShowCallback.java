package zennotec.launcher.jarvis.settings;

import android.content.SharedPreferences;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.HashSet;
import java.util.Set;

import zennotec.launcher.jarvis.MyApplication;

/**
 * Full-screen callback of the interstitial shown to unlock a live wallpaper
 * (ClickActionListener2 mode 7). Once the ad is closed, the remembered wallpaper (tmpwall) is added
 * to the "unlocked_live_walls" set and downloaded; the used ad is dropped and the next one loaded.
 */
public final class AdShowCallback extends FullScreenContentCallback {
    public final LiveWallpaperActivity activity;

    public AdShowCallback(LiveWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        LiveWallpaperActivity activity = this.activity;
        // A shown interstitial cannot be shown again, so it is dropped before the next one is
        // loaded.
        activity.mInterstitialAd = null;
        if (activity.tmpwall != null) {
            SharedPreferences prefs = MyApplication.getPreferences(activity.self);
            // Copied because the set returned by getStringSet must not be changed. Saving a new
            // set also makes the change stick.
            Set<String> unlocked = new HashSet<>(prefs.getStringSet("unlocked_live_walls", new HashSet<>()));
            unlocked.add(activity.tmpwall.path);
            prefs.edit().putStringSet("unlocked_live_walls", unlocked).apply();
            activity.startDownload(activity.tmpwall);
            // Cleared so a later ad close does not unlock or download the same wallpaper again.
            activity.tmpwall = null;
        }
        activity.loadInterstitialAd();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        // On failure nothing is unlocked or downloaded, and tmpwall stays as it is.
        this.activity.mInterstitialAd = null;
        this.activity.loadInterstitialAd();
    }
}
