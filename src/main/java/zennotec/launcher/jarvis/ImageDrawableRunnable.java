/*
 * Sets a drawable on an ImageView when it runs, usually after being posted to that view. Mode 0
 * first checks that the view still has a window token; any other mode sets the image without
 * checking. AppIconLoader uses mode 0, so an icon that finishes late is not applied to a detached
 * view.
 */
package zennotec.launcher.jarvis;

public final class ImageDrawableRunnable implements Runnable {
   public final int mode;
   public final android.widget.ImageView view;
   public final android.graphics.drawable.Drawable drawable;

   public ImageDrawableRunnable(android.widget.ImageView view, android.graphics.drawable.Drawable drawable, int mode) {
      this.mode = mode;
      this.view = view;
      this.drawable = drawable;
   }

   @Override
   public final void run() {
      switch(this.mode) {
      case 0:
         // only set the image while the view is still attached to a window
         android.widget.ImageView imageView = this.view;
         if (imageView.getWindowToken() != null) {
            imageView.setImageDrawable(this.drawable);
         }
         break;
      default:
         this.view.setImageDrawable(this.drawable);
      }

   }
}
