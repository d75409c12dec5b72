// Stand-in for emoji2's trace helper (library internal copy): the API level its trace calls check.
package compat;

import android.os.Build;

public final class TraceSupport {
    public static final int apiLevel = Build.VERSION.SDK_INT;

    private TraceSupport() {
    }
}
