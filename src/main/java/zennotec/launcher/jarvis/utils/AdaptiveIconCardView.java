/*
 * Shows an app icon in a rounded card as two stacked image views: a full-size background layer
 * with an inset foreground on top. setIconDrawable rasterizes the drawable to square bitmaps,
 * splitting an AdaptiveIconDrawable into its two layers. It then fills the background view
 * according to bgMode and the icon view with the foreground. onSizeChanged keeps the icon inset at
 * 10% of the smaller side. setBgMode only stores the mode, so it affects the views on the next
 * setIconDrawable call.
 */
package zennotec.launcher.jarvis.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import app.apps.IconBackground;

public class AdaptiveIconCardView extends FrameLayout {

    /**
     * Corner radius in dp for the card outline, converted to pixels in setup.
     */
    public final float cornerRadius = 25f;
    /**
     * Icon inset as a percentage of the card's smaller side, applied as margins in onSizeChanged.
     */
    public final int insetPercent = 10;

    public AppCompatImageView backgroundView;
    public AppCompatImageView iconView;

    public IconBackground bgMode = IconBackground.TRANSPARENT;

    public AdaptiveIconCardView(Context context) {
        super(context);
        setup();
    }

    public AdaptiveIconCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public AdaptiveIconCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    public final float dpToPx(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    /**
     * Run by every constructor; it adds the background view first and the icon view second, so the
     * icon draws on top.
     */
    public final void setup() {
        float radiusPx = dpToPx(cornerRadius);
        // The rounded ShapeDrawable set as background supplies the view outline, so with outline
        // clipping on, both children are cut to the 25 dp corners.
        setClipToOutline(true);
        float[] radii = new float[]{
                radiusPx, radiusPx, radiusPx, radiusPx,
                radiusPx, radiusPx, radiusPx, radiusPx
        };
        RoundRectShape roundRect = new RoundRectShape(radii, null, null);
        ShapeDrawable borderDrawable = new ShapeDrawable(roundRect);
        setBackground(borderDrawable);
        backgroundView = new AppCompatImageView(getContext());
        backgroundView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        backgroundView.setLayoutParams(new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(backgroundView);

        iconView = new AppCompatImageView(getContext());
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        int padding = (int) (insetPercent / 100f * getResources().getDisplayMetrics().widthPixels * 0f);
        params.setMargins(padding, padding, padding, padding);

        iconView.setLayoutParams(params);
        addView(iconView);
        setForegroundGravity(Gravity.CENTER);
        setPadding(0,0,0,0);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Example: a 200x160 px card gives a base of 160 and a 16 px margin on each side, leaving
        // 168x128 px for the icon.
        float baseSize = Math.min(w, h);
        int padding = (int) (insetPercent / 100f * baseSize);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) iconView.getLayoutParams();
        params.setMargins(padding, padding, padding, padding);
        iconView.setLayoutParams(params);
    }

    public void setBgMode(IconBackground mode) {
        this.bgMode = mode;
        invalidate();
    }

    public void setIconDrawable(Drawable drawable) {
        // Bitmaps are sized to the larger view side. Before layout, width and height are 0, so 96
        // dp is used instead, e.g. 288 px at density 3.
        int size = Math.max(getWidth(), getHeight());
        if (size <= 0) {
            size = (int) dpToPx(96f);
        }
        Pair<Bitmap, Bitmap> layers;
        // Both adaptive layers are rendered at the same square size so they line up; any other
        // drawable becomes the foreground with no background bitmap.
        if (drawable instanceof AdaptiveIconDrawable) {
            AdaptiveIconDrawable adaptive = (AdaptiveIconDrawable) drawable;
            Bitmap bg = drawToBitmap(adaptive.getBackground(), size, size);
            Bitmap fg = drawToBitmap(adaptive.getForeground(), size, size);
            layers = new Pair<>(bg, fg);
        } else {
            layers = new Pair<>(null, drawToBitmap(drawable, size, size));
        }
        // Branches on the enum's ordinal: 0 clears the background, 1 uses the adaptive background
        // layer, and 2 (or 1 without a layer) sets a 16 dp rounded shape. Reordering
        // IconBackground constants changes which branch runs, and any ordinal above 2 leaves the
        // background view as it was.
        switch (bgMode.ordinal()) {
            case 0:
                backgroundView.setImageDrawable(null);
                backgroundView.setBackground(null);
                break;
            case 1:
                if (layers.first != null) {
                    backgroundView.setImageDrawable(new BitmapDrawable(getResources(), layers.first));
                    break;
                }
                // no adaptive background layer: use the plain rounded shape
            case 2:
                float radius = dpToPx(16f);
                float[] radii = new float[]{
                        radius, radius,
                        radius, radius,
                        radius, radius,
                        radius, radius
                };

                RoundRectShape shape = new RoundRectShape(radii, null, null);
                ShapeDrawable bgDrawable = new ShapeDrawable(shape);
                // 0x00FFFFFF has zero alpha, so this rounded shape paints nothing visible.
                bgDrawable.getPaint().setColor(0x00FFFFFF);

                backgroundView.setImageDrawable(bgDrawable);
                break;
        }
        // drawToBitmap returns null only for a null drawable, e.g. an adaptive icon without a
        // foreground layer; in that case the icon is cleared.
        if (layers.second != null) {
            iconView.setImageDrawable(new BitmapDrawable(getResources(), layers.second));
        } else {
            iconView.setImageDrawable(null);
        }
    }

    /**
     * Renders the drawable into a new ARGB_8888 bitmap by stretching its bounds to w by h, and
     * returns null for a null drawable. Sizes must be positive because Bitmap.createBitmap rejects
     * zero, which the 96 dp fallback in callers ensures.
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
