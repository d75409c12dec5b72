/*
 * Glide target that shows each loaded bitmap as a circular RoundedBitmapDrawable. The drawable is
 * placed in the separate target ImageView passed to the constructor, which need not be the view
 * given to the superclass. Both mode branches do the same thing.
 */
package zennotec.launcher.jarvis;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

public final class RoundedBitmapTarget extends BitmapImageViewTarget {
  public final int mode;


  public final Context context;


  public final ImageView target;

  public RoundedBitmapTarget(ImageView view, Context context, ImageView target, int mode) {
    super(view);
    this.mode = mode;
    this.context = context;
    this.target = target;
  }

  @Override
  public final void setResource(Bitmap bitmap) {
    switch (this.mode) {
      case 0:
        Resources resources;
        resources = this.context.getResources();
        RoundedBitmapDrawable circular = RoundedBitmapDrawableFactory.create(resources, bitmap);
        // setCircular crops to a circle whose radius is half the shorter side, so a 200x100 bitmap
        // becomes a circle 100 pixels across.
        circular.setCircular(true);
        this.target.setImageDrawable(circular);
        return;
      default:
        resources = this.context.getResources();
        circular = RoundedBitmapDrawableFactory.create(resources, bitmap);
        circular.setCircular(true);
        this.target.setImageDrawable(circular);
    }
  }

  /**
   * The loaded object is cast to Bitmap, so any other resource type throws ClassCastException
   * here.
   */
  public final void onResourceLoaded(Object object) {
    switch (this.mode) {
      case 0:
        this.setResource((Bitmap) object);
        break;
      default:
        this.setResource((Bitmap) object);
    }
  }
}
