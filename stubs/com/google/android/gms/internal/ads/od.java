// Stand-in for a play-services-ads overlay holder (obfuscated, not served).
package com.google.android.gms.internal.ads;

public class od {
    public Object s;
}
