/*
 * Draws a vertical battery gauge: a rounded border, an inner bar that rises from the bottom in
 * proportion to the percent, the percentage as centred text, and a blurred glow behind it all
 * while charging. Each public setter stores its value and calls invalidate, and onDraw copies the
 * colour fields into the paints on every pass, so a changed colour needs no other step.
 */
package zennotec.launcher.jarvis.utils;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

public class VerticalBatteryHudView extends View {

    public final Paint fillPaint, borderPaint, glowPaint, outlinePaint, textPaint;
    public final RectF bounds = new RectF();

    public int batteryPercent = 75;              // 0 - 100
    public boolean charging = false;             // shows glowing effect
    public int borderColor = Color.CYAN;
    public int glowColor = Color.CYAN;
    public int textColor = Color.WHITE;

    public final int fullColor = Color.GREEN;
    public final int mediumColor = Color.YELLOW;
    public final int lowColor = Color.RED;

    public VerticalBatteryHudView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // This switches rendering for the whole view to software, not just the glow pass.
        setLayerType(LAYER_TYPE_SOFTWARE, null); // needed for blur glow

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(6f);
        borderPaint.setColor(borderColor);

        glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        glowPaint.setStyle(Paint.Style.FILL);
        glowPaint.setColor(glowColor);
        // SOLID keeps the shape itself opaque and adds a 20px soft halo around its outside.
        glowPaint.setMaskFilter(new BlurMaskFilter(20f, BlurMaskFilter.Blur.SOLID));

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(Color.BLACK);
        outlinePaint.setStrokeWidth(12);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(25f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.MONOSPACE);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The corner radius is a quarter of the width; at 100px wide the border gets 25px corners
        // and the inner bar gets 25 / 1.5, about 16.7px.
        float w = getWidth(), h = getHeight(), r = w / 4f;
        // The 10px inset on each side leaves room for the stroke and the glow inside the view's
        // own area.
        bounds.set(10, 10, w - 10, h - 10);

        // Draw glow if charging
        if (charging) {
            glowPaint.setColor(glowColor);
            canvas.drawRoundRect(bounds, r, r, glowPaint);
        }

        // Fill from bottom
        float fillRatio = batteryPercent / 100f;
        float fillHeight = bounds.height() * fillRatio;
        // Example: bounds 300px tall at 40% gives fillHeight 120, so the bar's top is 120px above
        // bounds.bottom.
        float fillTop = bounds.bottom - fillHeight;

        // Pick color
        if (batteryPercent > 50) fillPaint.setColor(fullColor);
        else if (batteryPercent > 20) fillPaint.setColor(mediumColor);
        else fillPaint.setColor(lowColor);


        // A further 12px inset keeps the bar clear of the 6px border.
        RectF fillRect = new RectF(bounds.left + 12, fillTop + 12, bounds.right -12, bounds.bottom- 12);
        canvas.drawRoundRect(fillRect, r / 1.5f, r / 1.5f, fillPaint);
        // The black 12px stroke is drawn after the fill so it frames the bar's edge.
        canvas.drawRoundRect(fillRect, r / 1.5f, r / 1.5f, outlinePaint);

        // Draw border
        borderPaint.setColor(borderColor);
        // The border is drawn after the bar so it stays on top.
        canvas.drawRoundRect(bounds, r, r, borderPaint);

        // Draw battery %
        textPaint.setColor(textColor);
        // The baseline sits 12px below the centre so the 25px text looks vertically centred.
        canvas.drawText(batteryPercent + "%", w / 2f, h / 2f + 12f, textPaint);
    }

    // Set battery percentage (0 - 100)
    public void setBatteryPercent(int percent) {
        this.batteryPercent = percent;
        invalidate();
    }

    // Set border color
    public void setBorderColor(int color) {
        this.borderColor = color;
        invalidate();
    }

    // toggle charging glow
    public void setCharging(boolean isCharging) {
        this.charging = isCharging;
        invalidate();
    }

    // set glow color
    public void setGlowColor(int color) {
        this.glowColor = color;
        invalidate();
    }

    // percentage text color
    public void setTextColor(int color) {
        this.textColor = color;
        invalidate();
    }
}
