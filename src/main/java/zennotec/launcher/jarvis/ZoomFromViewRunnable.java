/*
 * Zooms the swipe catcher so that the avatar's center lands at the catcher's center, animating
 * scale and translation over 350 ms. If a popup layout was given, it is hidden at once.
 */
package zennotec.launcher.jarvis;

import android.view.View;
import android.view.ViewGroup;

import zennotec.launcher.jarvis.utils.SwipeCatcher;

import com.nex3z.flowlayout.FlowLayout;

public final class ZoomFromViewRunnable implements Runnable {
  public final View source;

  public final View target;

  public final float scale;

  public final ViewGroup overlay;

  public ZoomFromViewRunnable(SwipeCatcher swipeCatcher, View avatarImage, float scale, FlowLayout popupLayout) {
    this.source = avatarImage;
    this.target = swipeCatcher;
    this.scale = scale;
    this.overlay = popupLayout;
  }

  public final void run() {
    // With the pivot at the top-left, a point (x, y) inside the target moves to (x*scale + tx,
    // y*scale + ty). The translation math below relies on this.
    this.target.setPivotX(0.0F);
    this.target.setPivotY(0.0F);
    int[] sourceLoc = new int[2];
    this.source.getLocationOnScreen(sourceLoc);
    int[] targetLoc = new int[2];
    this.target.getLocationOnScreen(targetLoc);
    // This is the avatar's center in the target's coordinates, found by subtracting the target's
    // screen position from the avatar's.
    float sourceCenterX = sourceLoc[0] + this.source.getWidth() / 2.0F - targetLoc[0];
    float sourceCenterY = sourceLoc[1] + this.source.getHeight() / 2.0F - targetLoc[1];
    float targetCenterX = this.target.getWidth() / 2.0F;
    float targetCenterY = this.target.getHeight() / 2.0F;
    this.target.animate()
        .scaleX(this.scale)
        .scaleY(this.scale)
        .translationX(targetCenterX - sourceCenterX * this.scale)
        .translationY(targetCenterY - sourceCenterY * this.scale)
        .setDuration(350L)
        .start();
    if (this.overlay != null) {
      // The overlay is hidden immediately rather than faded out.
      this.overlay.setAlpha(0.0F);
    }
  }
}
