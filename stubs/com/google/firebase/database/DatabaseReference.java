// Stand-in for Firebase Realtime Database's DatabaseReference (firebase-database not served): there is no database
// server, so the database is the local JSON file DATA (the nodes the app reads). A single-value read hands the
// node at this reference's path to the listener on the main thread, as a DataSnapshot (an object's or array's
// entries are its children, keyed by name or index; a missing node is a snapshot without value); a file that
// can't be read cancels the read with DISCONNECTED.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DatabaseReference {
    /** The database's content, relative to the project's folder, where the start and the tests run. */
    public static final File DATA = new File("stubs/com/google/firebase/database/database.json");

    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public String getKey() {
        int slash = path.lastIndexOf('/');
        // The root reference gives "" here, whereas Firebase gives null as the root's key.
        return slash < 0 ? path : path.substring(slash + 1);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(path + "/" + pathString);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Object node;
        try {
            node = new JSONObject(new String(Files.readAllBytes(DATA.toPath()), StandardCharsets.UTF_8));
            for (String name : path.split("/")) {
                if (!name.isEmpty()) {
                    node = node instanceof JSONObject ? ((JSONObject) node).opt(name) : null;
                }
            }
        } catch (IOException | JSONException e) {
            new Handler(Looper.getMainLooper()).post(() ->
                    listener.onCancelled(new DatabaseError(DatabaseError.DISCONNECTED, "Realtime Database is not available")));
            return;
        }
        DataSnapshot snapshot = snapshot(getKey(), node);
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }

    private static DataSnapshot snapshot(String key, Object node) {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof JSONObject) {
            JSONObject object = (JSONObject) node;
            for (Iterator<String> names = object.keys(); names.hasNext(); ) {
                String name = names.next();
                children.add(snapshot(name, object.opt(name)));
            }
            // A parent node gets a null value here, whereas Firebase's getValue gives its children
            // as a Map or List.
            return new DataSnapshot(key, null, children);
        }
        if (node instanceof JSONArray) {
            JSONArray array = (JSONArray) node;
            for (int i = 0; i < array.length(); i++) {
                children.add(snapshot(String.valueOf(i), array.opt(i)));
            }
            return new DataSnapshot(key, null, children);
        }
        return new DataSnapshot(key, node == null || node == JSONObject.NULL ? null : node, null);
    }
}
