/*
 * Routes broadcasts to the main activity by the type fixed at construction: type 0 refreshes the
 * background, and any other type ends the custom mode once the screen-locked flag has been set; a
 * null context is ignored in both cases.
 */
package zennotec.launcher.jarvis;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class AppBroadcastReceiver extends BroadcastReceiver {
    public final int type;
    public final MainActivity activity;

    public AppBroadcastReceiver(MainActivity mainActivity, int i) {
        super();
        this.type = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.type) {
            case 0:
                if (context != null) {
                    this.activity.refreshBackground("local_broad");
                    return;
                }
                return;
            default:
                if (context != null) {
                    // The flag is cleared before closeDiyMode runs, so a repeated broadcast does
                    // nothing until the flag is set again.
                    if (JarvisUtils.isScreenLocked) {
                        JarvisUtils.isScreenLocked = false;
                        this.activity.closeDiyMode(this.activity.context, true);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
