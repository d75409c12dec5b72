// Stand-in for firebase-installations (not served): no installation id is ever fetched.
package com.google.firebase.installations;

public class FirebaseInstallations {
    public int pendingRequests;

    public static void d(FirebaseInstallations installations) {
        installations.pendingRequests = 0;
    }
}
