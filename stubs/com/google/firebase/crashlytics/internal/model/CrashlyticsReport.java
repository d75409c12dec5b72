// Stand-in for Crashlytics' CrashlyticsReport (firebase-crashlytics not served).
package com.google.firebase.crashlytics.internal.model;

public abstract class CrashlyticsReport {
    public abstract String toJson();
}
