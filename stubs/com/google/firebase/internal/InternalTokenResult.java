// Stand-in for firebase-common's InternalTokenResult (class not in the served jar): an auth token result.
package com.google.firebase.internal;

public class InternalTokenResult {
    private final String token;

    public InternalTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
