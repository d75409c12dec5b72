// Stand-in for Firebase Realtime Database's DataSnapshot (firebase-database not served): a key, a value and children.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class DataSnapshot {
    private final String key;
    private final Object value;
    private final List<DataSnapshot> children;

    public DataSnapshot(String key, Object value, List<DataSnapshot> children) {
        this.key = key;
        this.value = value;
        this.children = children != null ? children : new ArrayList<>();
    }

    public String getKey() {
        return key;
    }

    /**
     * Null for a node with children; Firebase instead returns them as a Map or List.
     */
    public Object getValue() {
        return value;
    }

    public boolean exists() {
        return value != null || !children.isEmpty();
    }

    public Iterable<DataSnapshot> getChildren() {
        return children;
    }

    public long getChildrenCount() {
        return children.size();
    }
}
