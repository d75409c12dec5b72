/*
 * Broadcast receiver tied to one HomeFragment, with its behaviour fixed at construction. Action 0
 * refreshes the home apps, reapplies the theme and puts a fresh ViewPagerFragment on top; 1 only
 * replaces the top fragment; any other value rebuilds the calendar area. Each branch returns early
 * when there is no context or the fragment is not added.
 */
package zennotec.launcher.jarvis;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import zennotec.launcher.jarvis.jarviswidgets.ClockFragment;

public final class WidgetRefreshReceiver extends BroadcastReceiver {
   public final int action;
   public final HomeFragment homeScreen;

   public WidgetRefreshReceiver(HomeFragment interactionUnsafe, int apply) {
      this.action = apply;
      this.homeScreen = interactionUnsafe;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      switch (this.action) {
         case 0:
            // Skips work if the fragment is not in a usable state (isAdded() false) or there is no
            // context.
            if (context == null || !this.homeScreen.isAdded()) {
               return;
            }
            this.homeScreen.refreshHomeApps();
            this.homeScreen.applyTheme();
            this.homeScreen.showTopFragment(new ViewPagerFragment());
            return;
         case 1:
            if (context == null || !this.homeScreen.isAdded()) {
               return;
            }
            this.homeScreen.showTopFragment(new ViewPagerFragment());
            return;
         default:
            if (context == null || !this.homeScreen.isAdded()) {
               return;
            }
            // In debug mode the calendar container is emptied and a bare Fragment is shown;
            // otherwise a new ClockFragment is shown.
            if (JarvisUtils.isDebugMode) {
               HomeFragment.calendarContainer.removeAllViews();
               this.homeScreen.showCalendarFragment(new androidx.fragment.app.Fragment());
            } else {
               this.homeScreen.showCalendarFragment(new ClockFragment());
            }
      }
   }
}
