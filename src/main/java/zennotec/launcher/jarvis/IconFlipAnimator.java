/*
 * Runs one step of the home screen's opening animation on a HomeFragment. It sets four corner
 * bitmaps and tints them and the glow images with the Jarvis colors. It then moves the four shapes
 * diagonally outward while fading out the bars, the dividers and the center circle. The rotation
 * value only chooses a turn of -90 or 90 degrees, which is passed with the host and context to a
 * ViewAnimateRunnable started when the bottom-right move ends. It also starts a 10-second linear
 * rotate animation on the center glow and stores it in host.fadeAnimation.
 */
package zennotec.launcher.jarvis;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

public final class IconFlipAnimator implements Runnable {
  public final HomeFragment host;

  public final Bitmap topLeftBitmap;

  public final Bitmap topRightBitmap;

  public final Bitmap bottomLeftBitmap;

  public final Bitmap bottomRightBitmap;

  public final Context context;

  public final int rotation;


  public IconFlipAnimator(HomeFragment host, Bitmap topLeftBitmap, Bitmap topRightBitmap, Bitmap bottomLeftBitmap, Bitmap bottomRightBitmap, Context context, int rotation) {
    this.host = host;
    this.topLeftBitmap = topLeftBitmap;
    this.topRightBitmap = topRightBitmap;
    this.bottomLeftBitmap = bottomLeftBitmap;
    this.bottomRightBitmap = bottomRightBitmap;
    this.context = context;
    this.rotation = rotation;
  }

  public final void run() {
    HomeFragment host = this.host;
    host.topLeftShape.setImageBitmap(this.topLeftBitmap);
    host.topRightShape.setImageBitmap(this.topRightBitmap);
    host.bottomLeftShape.setImageBitmap(this.bottomLeftBitmap);
    host.bottomRightShape.setImageBitmap(this.bottomRightBitmap);

    HomeFragment.tintView(host.topLeftShape, JarvisUtils.getJarvisColor(this.context));
    HomeFragment.tintView(host.topRightShape, JarvisUtils.getJarvisColor(this.context));
    HomeFragment.tintView(host.bottomLeftShape, JarvisUtils.getJarvisColor(this.context));
    HomeFragment.tintView(host.bottomRightShape, JarvisUtils.getJarvisColor(this.context));
    // The left glow takes color 2, while the corner shapes take the main Jarvis color.
    HomeFragment.tintView(host.leftGlowImage, JarvisUtils.getColor2(this.context));

    float URightDegree;
    // Rotation values 0 to 4, 10 and 11 give -90. Every other value, negatives included, gives 90.
    switch (this.rotation) {
      case 0:
      case 1:
      case 2:
      case 3:
      case 4:
      case 10:
      case 11:
        URightDegree = -90;
        break;
      default:
        URightDegree = 90;
    }

    HomeFragment.avatarImage.setVisibility(View.GONE);
    host.popupLayout.setVisibility(View.VISIBLE);
    // The glows start fully transparent here, so the alpha animations below fade them in from
    // zero.
    host.rightGlowImage.setAlpha(0.0F);
    host.centerGlowImage.setAlpha(0.0F);
    host.rightGlowImage.getDrawable().setColorFilter(JarvisUtils.getColor1(this.context), PorterDuff.Mode.MULTIPLY);
    host.leftGlowImage.setAlpha(0.0F);
    // Each offset is 7% of the screen width on both axes. For a width of 1000 this is 70, so each
    // shape moves 70 left or right and 70 up or down, away from the center.
    host.topLeftShape.animate().translationX(HomeFragment.screenWidth * (-7) / 100).setDuration(300L);
    host.topLeftShape.animate().translationY(HomeFragment.screenWidth * (-7) / 100).setDuration(300L);
    host.topRightShape.animate().translationX(HomeFragment.screenWidth * 7 / 100).setDuration(300L);
    host.topRightShape.animate().translationY(HomeFragment.screenWidth * (-7) / 100).setDuration(300L);
    host.bottomLeftShape.animate().translationX(HomeFragment.screenWidth * (-7) / 100).setDuration(300L);
    host.bottomLeftShape.animate().translationY(HomeFragment.screenWidth * 7 / 100).setDuration(300L);
    host.bottomRightShape.animate().translationX(HomeFragment.screenWidth * 7 / 100).setDuration(300L);
    // Only this last move carries the end action. All four moves share the same 300 ms duration,
    // so the follow-up starts after the shapes have settled.
    host.bottomRightShape.animate().translationY(HomeFragment.screenWidth * 7 / 100).withEndAction(new ViewAnimateRunnable(host, URightDegree, this.context)).setDuration(300L);

    host.leftGlowImage.animate().alpha(0.8F).setDuration(1500L);
    HomeFragment.verticalDivider.animate().scaleY(0.0F).setDuration(300L);
    HomeFragment.centerDivider.animate().scaleX(0.0F).setDuration(300L);
    HomeFragment.bottomBar.animate().alpha(0.0F).setDuration(300L);
    HomeFragment.topBar.animate().alpha(0.0F).setDuration(300L);
    HomeFragment.centerCircle.animate().alpha(0.0F).setDuration(300L);
    host.centerGlowImage.animate().alpha(0.3F).setDuration(2000L);
    host.fadeAnimation = AnimationUtils.loadAnimation(this.context, R.anim.rotate);
    // With fillAfter off, the glow returns to its unrotated state when the 10-second run ends.
    host.fadeAnimation.setFillAfter(false);
    host.fadeAnimation.setDuration(10000L);
    host.fadeAnimation.setInterpolator(new LinearInterpolator());
    host.centerGlowImage.startAnimation(host.fadeAnimation);
    host.centerGlowImage.getDrawable().setColorFilter(JarvisUtils.getColor2(this.context), PorterDuff.Mode.MULTIPLY);
  }
}
