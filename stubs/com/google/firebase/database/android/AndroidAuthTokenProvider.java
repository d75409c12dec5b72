// Stand-in for firebase-database's AndroidAuthTokenProvider (not served): forwards a new auth token.
package com.google.firebase.database.android;

import com.google.firebase.database.core.TokenProvider;
import com.google.firebase.internal.InternalTokenResult;

public final class AndroidAuthTokenProvider {
    private AndroidAuthTokenProvider() {
    }

    public static void c(TokenProvider.TokenChangeListener listener, InternalTokenResult result) {
        listener.onTokenChange(result == null ? null : result.getToken());
    }
}
