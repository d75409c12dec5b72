// Stand-in for a play-services-ads internal (not served): the context and config an advertising-id task reads.
package ads;

import android.content.Context;

public class AdsContext {
    public final Context context;
    public final Config config;

    public AdsContext(Context context, Config config) {
        this.context = context;
        this.config = config;
    }

    /** Holds the id the task passes on. */
    public static class Config {
        public String id;
    }
}
