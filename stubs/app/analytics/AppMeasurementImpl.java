// Stand-in for play-services-measurement's service-side measurement instance (not served): configs, logger, storage.
package app.analytics;

import java.util.HashMap;
import java.util.Map;

import com.google.android.gms.internal.measurement.V0_2;

public class AppMeasurementImpl implements ServiceComponent {
    public final Map<String, Object> configs = new HashMap<>();
    public final AnalyticsLog log = new AnalyticsLog();
    public Object source;
    public StatsHelper storage;
    public cache.SizeLimitedCache serviceConfigCache;

    @Override
    public AnalyticsLog log() {
        return log;
    }

    public void ensureWorkerThread() {
    }

    public void ensureReady() {
    }

    public void applyConfig(String appId, V0_2 config) {
        configs.put(appId, config);
    }

    public void loadConfig(String appId) {
    }
}
