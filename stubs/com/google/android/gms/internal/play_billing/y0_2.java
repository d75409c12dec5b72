// Stand-in for Play Billing's log envelope (proto, not served): the failure details and the operation type.
package com.google.android.gms.internal.play_billing;

public class y0_2 {
    public D0_2 details;
    public int type;

    public static Builder q() {
        return new Builder();
    }

    public static void o(y0_2 envelope, D0_2 details) {
        envelope.details = details;
    }

    public static void p(y0_2 envelope, int type) {
        envelope.type = type;
    }

    /** Builds one envelope. */
    public static class Builder {
        public Object r = new y0_2();

        public void c() {
        }

        public Object a() {
            return r;
        }
    }
}
