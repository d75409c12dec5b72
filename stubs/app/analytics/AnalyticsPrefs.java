// Stand-in for play-services-measurement's stored session values (not served).
package app.analytics;

public class AnalyticsPrefs {
    public final BooleanValue startNewSession = new BooleanValue();
    public final LongValue lastInteraction = new LongValue();
    public final LongValue sessionId = new LongValue();
    public final StringValue featureRollouts = new StringValue();
    public long sessionTimeoutMillis = 1800000L;

    public boolean isSessionTimedOut(long now) {
        return now - lastInteraction.get() > sessionTimeoutMillis;
    }

    /** A stored boolean. */
    public static class BooleanValue {
        private boolean value;

        public boolean get() {
            return value;
        }

        public void set(boolean value) {
            this.value = value;
        }
    }

    /** A stored long. */
    public static class LongValue {
        private long value;

        public long get() {
            return value;
        }

        public void set(long value) {
            this.value = value;
        }
    }

    /** A stored string. */
    public static class StringValue {
        private String value;

        public String get() {
            return value;
        }

        public void set(String value) {
            this.value = value;
        }
    }
}
