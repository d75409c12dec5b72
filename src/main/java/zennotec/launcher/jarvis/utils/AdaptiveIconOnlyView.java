/*
 * Shows only the foreground of an app icon in a transparent frame, with an optional color tint.
 * setIconDrawable rasterizes the icon and prefers the adaptive foreground layer, falling back to
 * the background layer or the whole drawable. It then reapplies the current tint. The tint setters
 * store the color and mode that applyTint pushes to the image view. onSizeChanged insets the icon
 * by 10% of the smaller side.
 */
package zennotec.launcher.jarvis.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class AdaptiveIconOnlyView extends FrameLayout {

    public final int insetPercent = 10;

    public final AppCompatImageView iconView;

    /**
     * Tint color as an ARGB int; a value of exactly 0 means no tint.
     */
    public int foregroundTint = 0;
    /**
     * SRC_ATOP colors the icon's opaque pixels while keeping its alpha shape.
     */
    public PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_ATOP;

    public AdaptiveIconOnlyView(Context context) {
        this(context, null);
    }

    public AdaptiveIconOnlyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdaptiveIconOnlyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setBackgroundColor(Color.TRANSPARENT); 

        iconView = new AppCompatImageView(getContext());
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        );
        iconView.setLayoutParams(params);
        addView(iconView);
    }


    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: a 120x100 px view gives a margin of 10 px on each side.
        float baseSize = Math.min(w, h);
        int padding = (int) (insetPercent / 100f * baseSize);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) iconView.getLayoutParams();
        params.setMargins(padding, padding, padding, padding);
        iconView.setLayoutParams(params);
    }

    public void setForegroundTint(int color) {
        foregroundTint = color;
        applyTint();
    }

    @Override
    public void setForegroundTintMode(PorterDuff.Mode mode) {
        // A null mode falls back to SRC_ATOP. This override does not call super, so it drives only
        // the icon tint and not the frame's own foreground tint.
        tintMode = mode != null ? mode : PorterDuff.Mode.SRC_ATOP;
        applyTint();
    }

    /**
     * Tints the image view rather than the frame, so only the icon bitmap is recolored.
     */
    public final void applyTint() {
        if (foregroundTint == 0) {
            // Clear tint
            iconView.setImageTintList(null);
        } else {
            iconView.setImageTintList(ColorStateList.valueOf(foregroundTint));
            iconView.setImageTintMode(tintMode);
        }
    }

    /** Extract foreground; fallback to whole drawable if not adaptive. */
    public void setIconDrawable(Drawable drawable) {
        int size = Math.max(getWidth(), getHeight());
        if (size <= 0) {
            size = (int) (96f * getResources().getDisplayMetrics().density);
        }

        // Starts as a pair of nulls so non-adaptive drawables reach the fallback below.
        Pair<Bitmap, Bitmap> layers = new Pair<>(null, null);
        Bitmap foreground = null;

        if (drawable instanceof AdaptiveIconDrawable) {
            AdaptiveIconDrawable aid = (AdaptiveIconDrawable) drawable;
            Bitmap bg = drawToBitmap(aid.getBackground(), size, size);
            Bitmap fg = drawToBitmap(aid.getForeground(), size, size);
            layers = new Pair<>(bg, fg);
        }

        // The foreground layer wins; an adaptive icon with no foreground shows its background
        // layer instead.
        foreground = layers.second != null ? layers.second : layers.first;

        // Fallback: if not adaptive or extraction failed, render the full drawable
        if (foreground == null) {
            foreground = drawToBitmap(drawable, size, size);
        }

        iconView.setImageDrawable(new BitmapDrawable(getResources(), foreground));
        applyTint(); // re-apply the current tint each time the icon changes
    }

    /**
     * Renders into a new w-by-h ARGB_8888 bitmap stretched to fill it; null in gives null out, and
     * sizes must be positive for createBitmap.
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
