// Stand-in for Play Billing's failure log message (proto, not served): response code, message, reason, detail.
package com.google.android.gms.internal.play_billing;

public class D0_2 {
    public int responseCode;
    public String debugMessage;
    public int reason;
    public String detail;

    public static Builder r() {
        return new Builder();
    }

    public static void n(D0_2 message, int code) {
        message.responseCode = code;
    }

    public static void o(D0_2 message, String text) {
        message.debugMessage = text;
    }

    public static void q(D0_2 message, int reason) {
        message.reason = reason;
    }

    public static void p(D0_2 message, String detail) {
        message.detail = detail;
    }

    /** Builds one message. */
    public static class Builder {
        public Object r = new D0_2();

        public void c() {
        }

        public Object a() {
            return r;
        }
    }
}
