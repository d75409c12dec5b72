// Stand-in for Google Mobile Ads' LoadAdError (play-services-ads not served): why a load failed.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain, AdError cause, Object responseInfo) {
        super(code, message, domain, cause);
    }

    /** The error every load of this stand-in reports: no ad to serve. */
    public static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads", null, null);
    }

    /**
     * Ignores the constructor's responseInfo, unlike the SDK.
     */
    public Object getResponseInfo() {
        return null;
    }
}
