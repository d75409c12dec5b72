// Stand-in for com.github.leondzn:simple-analog-clock (not served): an analog clock view made of a
// face and three hands. Each part is an ImageView filling the view, so turning one with
// setRotation turns that hand about the clock centre; the app sets the time that way and tints the
// parts with setColorFilter. Only the members the app uses are here (q face, r hour hand,
// s minute hand, t second hand).
package com.leondzn.simpleanalogclock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class SimpleAnalogClock extends FrameLayout {

    /** The dial: a filled disc with a rim and twelve hour marks. */
    public final ImageView q;
    /** The hour hand, pointing at 12 when not rotated. */
    public final ImageView r;
    /** The minute hand, pointing at 12 when not rotated. */
    public final ImageView s;
    /** The second hand, pointing at 12 when not rotated. */
    public final ImageView t;

    public SimpleAnalogClock(Context context) {
        this(context, null);
    }

    public SimpleAnalogClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        q = addPart(context, new FaceDrawable());
        r = addPart(context, new HandDrawable(0.50f, 0.060f));
        s = addPart(context, new HandDrawable(0.75f, 0.040f));
        t = addPart(context, new HandDrawable(0.88f, 0.015f));
    }

    private ImageView addPart(Context context, Drawable drawable) {
        ImageView part = new ImageView(context);
        part.setImageDrawable(drawable);
        part.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(part, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return part;
    }

    /** Base for the parts: drawn white so a colour filter gives each part its colour. */
    private abstract static class PartDrawable extends Drawable {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        PartDrawable() {
            paint.setColor(Color.WHITE);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }

        /** Radius of the largest circle centred in the bounds. */
        float radius() {
            Rect b = getBounds();
            return Math.min(b.width(), b.height()) / 2f;
        }
    }

    private static final class FaceDrawable extends PartDrawable {
        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float cx = b.exactCenterX();
            float cy = b.exactCenterY();
            float radius = radius();
            if (radius <= 0) return;
            int alpha = paint.getAlpha();
            // The disc is drawn half transparent so the rim and marks stand out after tinting.
            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(alpha * 150 / 255);
            canvas.drawCircle(cx, cy, radius, paint);
            paint.setAlpha(alpha);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(radius * 0.04f);
            canvas.drawCircle(cx, cy, radius * 0.98f, paint);
            paint.setStrokeCap(Paint.Cap.ROUND);
            for (int hour = 0; hour < 12; hour++) {
                double angle = Math.toRadians(hour * 30);
                float inner = radius * (hour % 3 == 0 ? 0.78f : 0.85f);
                float outer = radius * 0.92f;
                float sin = (float) Math.sin(angle);
                float cos = (float) Math.cos(angle);
                canvas.drawLine(cx + sin * inner, cy - cos * inner, cx + sin * outer, cy - cos * outer, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(cx, cy, radius * 0.05f, paint);
        }
    }

    private static final class HandDrawable extends PartDrawable {
        final float length;
        final float width;

        HandDrawable(float length, float width) {
            this.length = length;
            this.width = width;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float radius = radius();
            if (radius <= 0) return;
            float cx = b.exactCenterX();
            float cy = b.exactCenterY();
            paint.setStrokeWidth(Math.max(1f, radius * width));
            // A short tail behind the centre, then the hand up towards 12.
            canvas.drawLine(cx, cy + radius * 0.1f, cx, cy - radius * length, paint);
        }
    }
}
