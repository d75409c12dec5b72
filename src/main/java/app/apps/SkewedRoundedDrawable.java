/*
 * Draws a rounded rectangle sheared sideways, filled either with a flat color or with a bitmap
 * cropped to that shape, and then outlines it. The sheared outline is rebuilt into clipPath only
 * when the bounds change. So cornerRadius, skewAmount and skewDirection take effect only if they
 * are set before the bounds are assigned. draw clips to that path and scales the bitmap to cover
 * the bounds.
 */
package app.apps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SkewedRoundedDrawable extends Drawable {
    public Bitmap bitmap;
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path clipPath = new Path();
    public final RectF bounds = new RectF();
    public float cornerRadius = 24f;
    public float skewAmount = 28f;
    /**
     * 2 shears one way; any other value shears the opposite way.
     */
    public int skewDirection = 2;
    public final Matrix skewMatrix = new Matrix();

    public SkewedRoundedDrawable(float strokeWidth) {
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0xffeff2f7);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(0x1a000000);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void onBoundsChange(@NonNull Rect rect) {
        super.onBoundsChange(rect);
        bounds.set(rect);
        clipPath.reset();

        Path baseRect = new Path();
        baseRect.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);

        float height = bounds.height();
        float skewRadians = (skewDirection == 2)
                ? skewAmount : -skewAmount;
        // Turns a pixel offset into a shear per unit of height; Math.max avoids dividing by zero
        // for empty bounds. With height 100 and direction 2 the factor is -0.28, so the top edge
        // shifts 28 px right.
        float skewFactor = -skewRadians / Math.max(1f, height);

        skewMatrix.reset();
        // The pivot on the bottom edge keeps the bottom fixed while the top slides.
        skewMatrix.setSkew(skewFactor, 0f, 0f, bounds.bottom);

        baseRect.transform(skewMatrix, clipPath);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (bitmap != null && !bitmap.isRecycled()) {
            int save = canvas.save();
            canvas.clipPath(clipPath);

            RectF dst = bounds;
            float bwf = bitmap.getWidth();
            float bhf = bitmap.getHeight();
            // The larger ratio covers the bounds and crops the excess. A 100x50 bitmap in 200x200
            // bounds at origin scales by 4 to 400x200, giving dx -100 and dy 0.
            float scale = Math.max(dst.width() / bwf, dst.height() / bhf);
            float dx = dst.centerX() - (bwf * scale) / 2f;
            float dy = dst.centerY() - (bhf * scale) / 2f;

            Matrix m = new Matrix();
            m.setScale(scale, scale);
            m.postTranslate(dx, dy);

            canvas.drawBitmap(bitmap, m, null);

            canvas.restoreToCount(save);
        } else {
            canvas.drawPath(clipPath, fillPaint);
        }

        // Drawn in both cases, after the restore, so the outline itself is not clipped.
        canvas.drawPath(clipPath, strokePaint);
    }

    @Override
    public void setAlpha(int i) {
        fillPaint.setAlpha(i);
        strokePaint.setAlpha(i);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
        strokePaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
