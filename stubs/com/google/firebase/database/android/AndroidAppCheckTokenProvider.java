// Stand-in for firebase-database's AndroidAppCheckTokenProvider (not served): forwards a new App Check token.
package com.google.firebase.database.android;

import com.google.firebase.appcheck.AppCheckTokenResult;
import com.google.firebase.database.core.TokenProvider;

public final class AndroidAppCheckTokenProvider {
    private AndroidAppCheckTokenProvider() {
    }

    public static void f(TokenProvider.TokenChangeListener listener, AppCheckTokenResult result) {
        listener.onTokenChange(result == null ? null : result.getToken());
    }
}
