/*
 * Click handler for home-screen controls, chosen by action. Action 0 either closes an open app
 * popup or starts the voice assistant, 1 shrinks the menu button before a delayed step, and 2
 * calls into the drag-top layout. Any other value animates the press and opens SettingsPage.
 */
package zennotec.launcher.jarvis;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.PopupWindow;

import zennotec.launcher.jarvis.settings.SettingsPage;
import zennotec.launcher.jarvis.voiceassist.JarvisVoiceAssist;

public final class HomeActionClickListener implements View.OnClickListener {
   public final int action;
   public final HomeFragment homeScreen;

   public HomeActionClickListener(HomeFragment homeScreen, int action) {
      this.action = action;
      this.homeScreen = homeScreen;
   }

   @Override
   public final void onClick(View view) {
      HomeFragment fragment = this.homeScreen;
      switch (this.action) {
         case 0:
            PopupWindow popup = AppPopupHelper.popupWindow;
            // An open popup takes priority, so the click only dismisses it. Otherwise the
            // assistant flag is set, the icons animate, and DelayedAction mode 0 runs 300 ms later
            // on this thread's Looper.
            if (popup != null && popup.isShowing()) {
               AppPopupHelper.popupWindow.dismiss();
            } else {
               JarvisVoiceAssist.sAssistActive = true;
               Context assistContext = fragment.context;
               HomeFragment.animateIcons(false, false);
               Handler handler = new Handler();
               Runnable delayed = new DelayedAction(0, this);
               handler.postDelayed(delayed, 300L);
            }
            break;
         case 1:
            HomeFragment.menuButton.animate().scaleX(0.8F).setDuration(200L);
            Runnable endAction = new DelayedAction(1, this);
            // animate() returns the view's single animator, so the X and Y scaling to 0.8 run
            // together and DelayedAction mode 1 fires once after 200 ms.
            HomeFragment.menuButton.animate().scaleY(0.8F).withEndAction(endAction).setDuration(200L);
            break;
         case 2:
            HomeFragment.dragTopLayout.b(true);
            Context hostContext = fragment.context;
            boolean ready = JarvisUtils.isReady;
            break;
         default:
            // The flag on HomeFragment is set before SettingsPage opens, so it is already true
            // when the new activity starts.
            HomeFragment.returnAnimPending = true;
            JarvisUtils.animatePress(view);
            hostContext = fragment.context;
            fragment.startActivity(new Intent(fragment.context, SettingsPage.class));
      }
   }
}
