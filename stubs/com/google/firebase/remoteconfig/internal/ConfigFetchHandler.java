// Stand-in for Firebase Remote Config's fetch handler (not served): its continuations pass the task on.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;

import java.util.Date;
import java.util.Map;

public class ConfigFetchHandler {
    /** A fetch result: the fetched configs, if any. */
    public static class FetchResponse {
        public ConfigContainer configs;
    }

    public static Task c(ConfigFetchHandler handler, Date time, Task task) {
        return task;
    }

    public static Task d(ConfigFetchHandler handler, Map<String, String> headers, Task task) {
        return task;
    }
}
