// Stand-in for a Play Billing internal response dispatcher type (not served); only read by DispatchTask case 5.
package com.google.android.gms.internal.play_billing;

public class c_2 {
}
