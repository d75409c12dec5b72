// Stand-in for play-services-ads' logger (not served).
package app.adsutil;

import android.util.Log;

public final class AdsLogger {
    private AdsLogger() {
    }

    public static void debug(String message) {
        Log.d("Ads", message);
    }

    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
