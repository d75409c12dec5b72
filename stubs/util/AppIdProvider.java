// Stand-in for play-services-ads' app id helper (not served): the app id and the ad loader classes that call loadAd.
package util;

import android.content.Context;

public class AppIdProvider {
    public static final String LOADER_CLASS_1 = "com.google.android.gms.ads.AdView";
    public static final String LOADER_CLASS_2 = "com.google.android.gms.ads.AdLoader";
    public static final String LOADER_CLASS_3 = "com.google.android.gms.ads.interstitial.InterstitialAd";
    public static final String LOADER_CLASS_4 = "com.google.android.gms.ads.rewarded.RewardedAd";
    public static final String LOADER_CLASS_5 = "com.google.android.gms.ads.appopen.AppOpenAd";
    public static final String LOADER_CLASS_6 = "com.google.android.gms.ads.admanager.AdManagerAdView";

    public static String getAppId(Context context) {
        return context.getPackageName();
    }
}
