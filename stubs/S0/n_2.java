// Stand-in for WorkManager's Logger (obfuscated): f() get, a debug, c error; writes to logcat.
package S0;

import android.util.Log;

public class n_2 {
    private static final n_2 INSTANCE = new n_2();

    public static n_2 f() {
        return INSTANCE;
    }

    /**
     * Debug always logs; WorkManager filters by level.
     */
    public void a(String tag, String message) {
        Log.d(tag, message);
    }

    public void a(String tag, String message, Throwable[] throwables) {
        Log.d(tag, message, throwables != null && throwables.length > 0 ? throwables[0] : null);
    }

    public void c(String tag, String message) {
        Log.e(tag, message);
    }
}
