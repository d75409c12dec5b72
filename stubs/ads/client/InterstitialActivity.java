// Stand-in for play-services-ads' client singleton (not served): holds the request configuration.
package ads.client;

import tasks.TaskConfig;

public class InterstitialActivity {
    private static final InterstitialActivity instance = new InterstitialActivity();
    public final Object config = new TaskConfig();

    public static InterstitialActivity getInstance() {
        return instance;
    }
}
