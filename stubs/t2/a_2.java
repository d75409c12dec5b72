// Stand-in for Google Mobile Ads' native-ad-loaded listener as merged into EventTask (obfuscated, not served): e()
// receives the ad implementation; it is also the public NativeAd.OnNativeAdLoadedListener that AdLoader takes.
package t2;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.nb;

public interface a_2 extends NativeAd.OnNativeAdLoadedListener {
    void e(nb nativeAd);

    @Override
    default void onNativeAdLoaded(NativeAd nativeAd) {
        e((nb) nativeAd);
    }
}
