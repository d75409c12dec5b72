// Stand-in for Google Mobile Ads' client logger (obfuscated): j and k log an error with its cause.
package o2;

import android.util.Log;

public final class g_2 {
    private g_2() {
    }

    public static void j(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }

    public static void k(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}
