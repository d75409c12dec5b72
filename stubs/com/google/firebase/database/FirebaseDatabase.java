// Stand-in for Firebase Realtime Database (firebase-database not served): hands out references; see DatabaseReference.
package com.google.firebase.database;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }
}
