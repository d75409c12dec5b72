// Stand-in for a play-services-ads JavaScript bridge holder (obfuscated, not served).
package com.google.android.gms.internal.ads;

public class q7 {
    public Object c;
}
