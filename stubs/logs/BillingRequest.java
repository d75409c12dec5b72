// Stand-in for Play Core's internal logger (obfuscated in the served app-update): logs under its tag.
package logs;

import android.util.Log;

public class BillingRequest {
    public final String tag;
    public final int level;

    public BillingRequest(String tag, int level) {
        this.tag = tag;
        this.level = level;
    }

    public void info(String message) {
        Log.i(tag, message);
    }
}
