// Stand-in for a play-services-ads offer queue (obfuscated, not served).
package com.google.android.gms.internal.ads;

import java.util.ArrayDeque;

public class Es {
    public final ArrayDeque<Object> a = new ArrayDeque<>();
}
