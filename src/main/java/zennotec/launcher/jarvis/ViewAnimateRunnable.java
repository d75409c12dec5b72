/*
 * Completes a home popup transition: rotates popupLayout to the stored angle over 300 ms, fades
 * rightGlowImage in over 400 ms and shows the home popup title. Both animations start together, so
 * the glow finishes 100 ms after the rotation.
 */
package zennotec.launcher.jarvis;

import android.content.Context;

public final class ViewAnimateRunnable implements Runnable {
   public final Context context;
   public final float rotation;
   public final HomeFragment homeScreen;

   public ViewAnimateRunnable(HomeFragment homeScreen, float rotation, Context context) {
      this.homeScreen = homeScreen;
      this.rotation = rotation;
      this.context = context;
   }

   @Override
   public final void run() {
      HomeFragment fragment = this.homeScreen;
      float targetRotation = this.rotation;
      fragment.popupLayout.animate().rotation(targetRotation).setDuration(300L);
      fragment.rightGlowImage.animate().alpha(1.0F).setDuration(400L);
      HomeFragment.showTitle(this.context, R.string.home_popup_title);
   }
}
