/*
 * Draws an app icon on a skewed rounded tile. A SkewedRoundedDrawable set as the frame background
 * holds the adaptive background layer as a bitmap, and a child image view with a 12 dp margin
 * shows the foreground. setIconDrawable rasterizes the layers. The runtime setters change corner
 * radius, skew or direction on the drawable. The constructor and every setter follow each shape
 * change with onBoundsChange on the current bounds and then invalidateSelf.
 */
package zennotec.launcher.jarvis.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import app.apps.SkewedRoundedDrawable;

public class AdaptiveIconTiltCardView extends FrameLayout {

    public final SkewedRoundedDrawable tiltDrawable;
    public final AppCompatImageView iconView;

    public AdaptiveIconTiltCardView(Context context) {
        this(context, null);
    }

    public AdaptiveIconTiltCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clears the skip-drawing flag a FrameLayout sets by default, so the view runs its own
        // draw pass.
        setWillNotDraw(false);

        // Background skewed rounded tile
        tiltDrawable = new SkewedRoundedDrawable(dpToPx(1));
        tiltDrawable.cornerRadius = dpToPx(14);
        tiltDrawable.onBoundsChange(tiltDrawable.getBounds());
        tiltDrawable.invalidateSelf();
        tiltDrawable.skewAmount = dpToPx(12);
        tiltDrawable.onBoundsChange(tiltDrawable.getBounds());
        tiltDrawable.invalidateSelf();
        setBackground(tiltDrawable);

        // Centered adaptive foreground
        iconView = new AppCompatImageView(getContext());
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Fixed 12 dp margin on every side; unlike the inset in the sibling views, it does not
        // follow the view size.
        int padding = dpToPx(12);
        LayoutParams lp = new LayoutParams(-1, -1);
        lp.setMargins(padding, padding, padding, padding);
        addView(iconView, lp);
    }

    /** Extract adaptive layers and apply to tile background + centered foreground */
    public void setIconDrawable(Drawable drawable) {
        // Before layout the size is 0, so 96 dp is used to keep createBitmap from receiving a zero
        // size.
        int size = Math.max(getWidth(), getHeight());
        if (size <= 0) {
            size = dpToPx(96);
        }

        // For a non-adaptive drawable, bg stays null and the whole drawable becomes the
        // foreground.
        Bitmap bg = null, fg = null;
        if (drawable instanceof AdaptiveIconDrawable) {
            AdaptiveIconDrawable aid = (AdaptiveIconDrawable) drawable;
            bg = drawToBitmap(aid.getBackground(), size, size);
            fg = drawToBitmap(aid.getForeground(), size, size);
        } else {
            fg = drawToBitmap(drawable, size, size);
        }

        // The bitmap is assigned straight to the field, so invalidateSelf is what makes the tile
        // redraw; non-adaptive icons leave the tile without a bitmap.
        tiltDrawable.bitmap = bg; // background tile
        tiltDrawable.invalidateSelf();
        if (fg != null) iconView.setImageDrawable(new BitmapDrawable(getResources(), fg));
        else            iconView.setImageDrawable(null);

        invalidate();
    }

    /** Runtime controls */
    public void setCornerRadiusDp(float dp) {
        tiltDrawable.cornerRadius = dpToPx(dp);
        tiltDrawable.onBoundsChange(tiltDrawable.getBounds());
        tiltDrawable.invalidateSelf();
    }

    public void setSkewDp(float dp) {
        tiltDrawable.skewAmount = dpToPx(dp);
        tiltDrawable.onBoundsChange(tiltDrawable.getBounds());
        tiltDrawable.invalidateSelf();
    }

    public void setTiltRight(boolean tiltRight) {
        // the drawable encodes the tilt direction as 2 (right) or 1 (left)
        tiltDrawable.skewDirection = tiltRight ? 2 : 1;
        tiltDrawable.onBoundsChange(tiltDrawable.getBounds());
        tiltDrawable.invalidateSelf();
    }

    // --- helpers ---
    public final int dpToPx(float dp) {
        // The cast truncates toward zero, e.g. 12 dp at density 2.625 is 31.5 and becomes 31 px.
        float d = getResources().getDisplayMetrics().density;
        return (int) (dp * d);
    }

    /**
     * Renders into a new w-by-h ARGB_8888 bitmap stretched to fill it; a null drawable yields
     * null.
     */
    public static Bitmap drawToBitmap(Drawable d, int w, int h) {
        if (d == null) return null;
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        d.setBounds(0, 0, w, h);
        d.draw(c);
        return b;
    }
}
