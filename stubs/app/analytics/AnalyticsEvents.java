// Stand-in for play-services-measurement's event logger component (not served): records the last call.
package app.analytics;

import android.os.Bundle;

public class AnalyticsEvents {
    public String lastName;

    public void setUserProperty(long timestamp, Object value, String origin, String name) {
        this.lastName = name;
    }

    public void logEvent(String origin, String name, Bundle params, long timestamp) {
        this.lastName = name;
    }
}
