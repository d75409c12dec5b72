// Stand-in for Play Billing's log payload factory (not served).
package billing;

public final class LogPayloads {
    public static int reasonCode;

    private LogPayloads() {
    }

    public static Object create(int code) {
        return Integer.valueOf(code);
    }
}
