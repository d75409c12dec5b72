// Stand-in for play-services-ads' ad-signals exception (not served): thrown when ad signals cannot be added to a URL.
package com.google.android.gms.internal.ads;

public class zzaup extends Exception {
    public zzaup(String message) {
        super(message);
    }
}
