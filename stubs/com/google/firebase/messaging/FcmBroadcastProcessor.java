// Stand-in for Firebase Cloud Messaging's broadcast processor continuations (firebase-messaging not served): the
package com.google.firebase.messaging;

// result code of a processed broadcast task (-1 when it failed).
import com.google.android.gms.tasks.Task;

public final class FcmBroadcastProcessor {
    private FcmBroadcastProcessor() {
    }

    public static Integer c(Task task) {
        return task.isSuccessful() && task.getResult() instanceof Integer ? (Integer) task.getResult() : -1;
    }

    public static Integer d(Task task) {
        return task.isSuccessful() ? 403 : -1;
    }
}
