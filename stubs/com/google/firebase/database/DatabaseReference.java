// Stand-in for Firebase Realtime Database's DatabaseReference (firebase-database not served): there is no database
package com.google.firebase.database;

// server, so a single-value read is cancelled with DISCONNECTED on the main thread.
import android.os.Handler;
import android.os.Looper;

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public String getKey() {
        int slash = path.lastIndexOf('/');
        return slash < 0 ? path : path.substring(slash + 1);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(path + "/" + pathString);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onCancelled(new DatabaseError(DatabaseError.DISCONNECTED, "Realtime Database is not available")));
    }
}
