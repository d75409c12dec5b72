// Stand-in for play-services-ads' client state (not served): the app id helper, a lock and request gating.
package ads.client;

import android.content.Context;

import util.AppIdProvider;

public class ResultListener {
    public static final ResultListener instance = new ResultListener();
    public final AppIdProvider appIdProvider = new AppIdProvider();
    public final Object lock = new Object();
    public boolean initialized;

    public void initialize(Context context) {
        initialized = true;
    }

    public boolean canProcess(Context context, String name, String value) {
        return false;
    }

    public void reportSkipped(Context context, String name, String value) {
    }
}
