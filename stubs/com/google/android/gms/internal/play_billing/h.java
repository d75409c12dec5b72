// Stand-in for Play Billing's internal response-type enum (not served): u is the one DispatchTask case 5 reports.
package com.google.android.gms.internal.play_billing;

public class h {
    public static final h u = new h();
}
