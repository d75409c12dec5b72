package zennotec.launcher.jarvis;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

import drawable.CircularBitmapDrawable;
import loading.BitmapLoadTarget;

/**
 * Image load target that shows the loaded bitmap as a circular drawable in target.
 */
public final class RoundedBitmapTarget extends BitmapLoadTarget {
  public final int mode;


  public final Context context;


  public final ImageView target;

  public RoundedBitmapTarget(ImageView view, Context context, ImageView target, int mode) {
    super(view, 0);
    this.mode = mode;
    this.context = context;
    this.target = target;
  }

  @Override
  public final void onBitmapLoaded(Bitmap bitmap) {
    // Both branches do the same thing, so mode does not change the output here.
    switch (this.mode) {
      case 0:
        Resources resources;
        resources = this.context.getResources();
        CircularBitmapDrawable circular = new CircularBitmapDrawable(resources, bitmap);
        circular.setCircular();
        this.target.setImageDrawable(circular);
        return;
      default:
        resources = this.context.getResources();
        circular = new CircularBitmapDrawable(resources, bitmap);
        circular.setCircular();
        this.target.setImageDrawable(circular);
    }
  }

  @Override
  public final void onResourceLoaded(Object object) {
    switch (this.mode) {
      case 0:
        this.onBitmapLoaded((Bitmap) object);
        break;
      default:
        this.onBitmapLoaded((Bitmap) object);
    }
  }
}
