// Stand-in for firebase-appcheck-interop (not served): an App Check token result.
package com.google.firebase.appcheck;

public abstract class AppCheckTokenResult {
    public abstract String getToken();
}
