// Stand-in for play-services-measurement's client-side event logger (not served).
package app.analytics;

import android.os.Bundle;

public class AppStats {
    public String lastName;

    public void logEventChecked(String origin, String name, Bundle params, boolean checkedA, boolean checkedB, long timestamp) {
        this.lastName = name;
    }
}
