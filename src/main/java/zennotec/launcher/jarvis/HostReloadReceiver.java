/*
 * Broadcast receiver that reapplies the AllAppsFragment theme. In mode 0 it first calls
 * JarvisUtils.getJarvisTheme with the receiving context, and after applying the theme it posts a
 * follow-up runnable to run 500 ms later.
 */
package zennotec.launcher.jarvis;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import app.tasks3.ActionRunnable;

public final class HostReloadReceiver extends BroadcastReceiver {
  public final AllAppsFragment host;

  public final int mode;

  public HostReloadReceiver(AllAppsFragment host, int mode) {
    super();
    this.mode = mode;
    this.host = host;
  }

  public final void onReceive(Context c, Intent i) {
    switch (this.mode) {
      case 0:
        JarvisUtils.getJarvisTheme(c);
        this.host.applyTheme();
        // new Handler() binds to the looper of the thread running onReceive, which for a receiver
        // is normally the main thread.
        new Handler().postDelayed(new ActionRunnable(23, this), 500L);
        break;
      default:
        this.host.applyTheme();
    }
  }
}
