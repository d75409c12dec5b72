// Stand-in for androidx.core's TraceCompat (library internal copy).
package app.support;

import android.os.Trace;

public final class TraceHelper {
    private TraceHelper() {
    }

    public static void beginSection(String name) {
        Trace.beginSection(name);
    }
}
