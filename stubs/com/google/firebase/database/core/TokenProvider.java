// Stand-in for firebase-database's TokenProvider (not served): only the change-listener type is used.
package com.google.firebase.database.core;

public interface TokenProvider {
    interface TokenChangeListener {
        void onTokenChange(String token);
    }
}
