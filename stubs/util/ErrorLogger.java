// Stand-in for play-services-ads' bundle comparison helper (not served): equal when both hold equal entries.
package util;

import android.os.Bundle;

import java.util.Objects;

public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static boolean equalBundles(Bundle a, Bundle b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null || a.size() != b.size()) {
            return false;
        }
        for (String key : a.keySet()) {
            if (!b.containsKey(key) || !Objects.equals(a.get(key), b.get(key))) {
                return false;
            }
        }
        return true;
    }
}
