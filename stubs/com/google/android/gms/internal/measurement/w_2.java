// Stand-in for a play-services-measurement config object (not served).
package com.google.android.gms.internal.measurement;

public class w_2 {
}
