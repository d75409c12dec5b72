// Stand-in for play-services-measurement's session manager component (not served): the members CallbackAdapter uses.
package app.analytics;

import android.os.Looper;

public abstract class StatsHelper extends Initializable {
    public Object runtime;
    public final AnalyticsPrefs prefs = new AnalyticsPrefs();
    public final AnalyticsLog log = new AnalyticsLog();
    public final AnalyticsEvents events = new AnalyticsEvents();

    public StatsHelper(AppMeasurementContext context) {
        super(context);
    }

    public void checkOnWorkerThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public AnalyticsPrefs prefs() {
        return prefs;
    }

    public AnalyticsLog log() {
        return log;
    }

    public AnalyticsEvents events() {
        return events;
    }
}
