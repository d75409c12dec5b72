// Stand-in for a play-services-ads queued entry (obfuscated, not served).
package com.google.android.gms.internal.ads;

public class Yk {
}
