// Stand-in for Firebase Remote Config (firebase-config not served): no server is reached; values are the
package com.google.firebase.remoteconfig;

// in-app defaults (0, false, "" when none set), and a fetch completes unsuccessfully.
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final Map<String, Object> defaults = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> values) {
        // This merges into earlier defaults; the library replaces them.
        defaults.putAll(values);
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.forException(new IOException("Remote Config is not available"));
    }

    public Task<Void> fetch() {
        return Tasks.forException(new IOException("Remote Config is not available"));
    }

    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    /** Continuation of a fetch: activates nothing, there being no server. */
    public static Task e(com.google.firebase.remoteconfig.internal.ConfigFetchHandler.FetchResponse response) {
        return Tasks.forResult(null);
    }

    /** Continuation of an activation: no config is applied. */
    public static Task c(com.google.firebase.remoteconfig.internal.ConfigContainer container) {
        return Tasks.forResult(null);
    }

    public long getLong(String key) {
        Object value = defaults.get(key);
        // Only Numbers count here; the library also parses strings such as "5".
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    public boolean getBoolean(String key) {
        Object value = defaults.get(key);
        return value instanceof Boolean ? (Boolean) value : false;
    }

    public String getString(String key) {
        Object value = defaults.get(key);
        return value != null ? value.toString() : "";
    }
}
