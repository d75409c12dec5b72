// Stand-in for Firebase Remote Config's realtime client (not served): its continuation passes the task on.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;

public class ConfigRealtimeHttpClient {
    public static Task a(ConfigRealtimeHttpClient client, Task installationTask, Task task) {
        return task;
    }
}
