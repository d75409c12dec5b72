// Stand-in for the play-services-measurement runtime (not served): enabled flag and activity tracker.
package app.analytics;

public class AnalyticsRuntime {
    public boolean enabled;
    public final ActivityTracker tracker = new ActivityTracker();

    public boolean isEnabled() {
        return enabled;
    }

    public ActivityTracker activityTracker() {
        return tracker;
    }

    /** Tracks the current screen. */
    public static class ActivityTracker {
        public Object current;

        public void resetState() {
            current = null;
        }
    }
}
