// Stand-in for Google Mobile Ads' client logger (not served): logs at error level.
package app.log;

import android.util.Log;

public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void log(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
