// Stand-in for Google Mobile Ads' client error logger (play-services-ads not served): logs at error level.
package logging;

import android.util.Log;

public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void logError(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
