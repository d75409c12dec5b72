/*
 * Performs one of four deferred UI steps chosen by the action code. Action 0 fades in the home
 * subtitle and reloads the home text, 1 broadcasts "load_zoom_in_calendar" locally, and 2 opens
 * WeatherBatteryBig. Any other value closes DIY mode on the current MainActivity.
 */
package zennotec.launcher.jarvis;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import zennotec.launcher.jarvis.jarviswidgets.WeatherBatteryBig;

public final class DeferredActionRunnable implements Runnable {
   public final int action;
   public final Context context;

   public DeferredActionRunnable(Context context, int action) {
      this.action = action;
      this.context = context;
   }

   @Override
   public final void run() {
      switch(this.action) {
      case 0:
         // Alpha is reset to 0 first, so the 400 ms fade always starts from invisible even if the
         // text was already showing.
         HomeFragment.subtitleText.setAlpha(0.0F);
         HomeFragment.subtitleText.animate().alpha(1.0F).setDuration(400L);
         Context context = this.context;
         HomeFragment.loadHomeText(context);
         break;
      case 1:
         Intent intent = new Intent("load_zoom_in_calendar");
         LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
         break;
      case 2:
         context = this.context;
         intent = new Intent(this.context, WeatherBatteryBig.class);
         context.startActivity(intent);
         break;
      default:
         // If MainActivity.instance is null, the default action does nothing.
         MainActivity activity = MainActivity.instance;
         if (activity != null) {
            activity.closeDiyMode(this.context, true);
         }
      }

   }
}
