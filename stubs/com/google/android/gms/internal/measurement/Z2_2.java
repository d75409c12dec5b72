// Stand-in for a play-services-measurement flag group interface (obfuscated, not served).
package com.google.android.gms.internal.measurement;

public interface Z2_2 {
}
