// Stand-in for WorkManager's ConstraintTracker as the constraint controllers use it (lock, listeners and
// current state are private in the served work-runtime): the first listener starts tracking, the last
// one to leave stops it.
package trackers;

import java.util.LinkedHashSet;

import workcore.LogManager;

public abstract class ConstraintTrackerHub {
    public static final String TAG = LogManager.createTag("ConstraintTracker");

    public final Object lock = new Object();
    public final LinkedHashSet<Object> listeners = new LinkedHashSet<>();
    public Object currentState;

    public abstract Object readInitialState();

    public abstract void startTracking();

    public abstract void stopTracking();

    public final void removeListener(Object listener) {
        synchronized (lock) {
            if (listeners.remove(listener) && listeners.isEmpty()) {
                stopTracking();
            }
        }
    }
}
