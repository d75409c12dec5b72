/*
 * Gathers the starting measurement settings for an app from a Context and an optional remote
 * configuration object. The constructor keeps only the application context. When the config is
 * present, it copies the config's identifiers, enabled flag, first-open time and version into
 * mutable public fields; without it those fields keep their Java defaults.
 */
package app.analytics;

import android.content.Context;
import android.os.BaseBundle;
import com.google.android.gms.internal.measurement.d0_2;
import com.google.android.gms.common.internal.Preconditions;

public final class AppSettings {
    public final Long installTime;
    public boolean measurementEnabled;
    public String gmpAppId;
    public String appInstanceId;
    public long firstOpenTime;
    public String appId;
    public final Context context;
    public String appVersion;
    public d0_2 remoteConfig;
    public Boolean dataCollectionEnabled;

    public AppSettings(Context ctx, d0_2 remoteConfig, Long installTime) {
        // Set before the config is read so that a null config leaves measurement enabled.
        this.measurementEnabled = true;
        Preconditions.checkNotNull(ctx);
        // Keeping the application context rather than the given one avoids holding a short-lived
        // context such as an Activity alive.
        Context applicationContext = ctx.getApplicationContext();
        Preconditions.checkNotNull(applicationContext);
        this.context = applicationContext;
        this.installTime = installTime;
        if (remoteConfig != null) {
            this.remoteConfig = remoteConfig;
            this.appId = remoteConfig.v;
            this.appInstanceId = remoteConfig.u;
            this.gmpAppId = remoteConfig.t;
            this.measurementEnabled = remoteConfig.s;
            this.firstOpenTime = remoteConfig.r;
            this.appVersion = remoteConfig.x;
            BaseBundle bundle = remoteConfig.w;
            // dataCollectionEnabled stays null when the bundle is absent; a bundle that lacks the
            // key yields true.
            if (bundle != null) {
                this.dataCollectionEnabled = bundle.getBoolean("dataCollectionDefaultEnabled", true);
            }
        }
    }
}
