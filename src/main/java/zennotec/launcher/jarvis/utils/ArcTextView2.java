/*
 * Draws one line of text along an elliptical arc inset 40 px from the view edges, and shortens it
 * with "..." when it is too wide. The arc and the truncation are recomputed on every onDraw from
 * the current size, paint and text. Each setter changes the text or paint and then invalidates to
 * trigger that.
 */
package zennotec.launcher.jarvis.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

public class ArcTextView2 extends View {

    public Paint textPaint;
    public Path arcPath;
    public String text = "j.a.r.v.i.s--m.u.s.i.c";

    public ArcTextView2(Context context) {
        super(context);
        initPaint();
    }

    public ArcTextView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public final void initPaint() {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Alpha 0x50 is 80 of 255, about 31% opacity, over a near-white color.
        textPaint.setColor(Color.parseColor("#50fbfbfb"));
        textPaint.setTextSize(60);
        textPaint.setStyle(Paint.Style.FILL);

        arcPath = new Path();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int padding = 40;
        RectF rect = new RectF(padding, padding, getWidth() - padding, getHeight() - padding);
        arcPath.reset();
        // Android angles run clockwise from 3 o'clock, so the text starts just above the left side
        // and runs over the top of a full 360-degree ellipse.
        arcPath.addArc(rect, 190f, 360f);

        int w = 65;
        // The limit is 65% of the screen width, not of the view or arc length; the int math
        // truncates, e.g. 1080 px gives 702 px.
        float maxTextWidth = (float) (getContext().getResources().getDisplayMetrics().widthPixels * w / 100);
        String displayText = text;
        if (textPaint.measureText(displayText) > maxTextWidth) {
            // Trim text until it fits
            int maxLength = displayText.length();
            // Drops one character at a time while the text plus "..." is still too wide; the loop
            // stops at length 0, so a very long text can shrink to just "...".
            while (maxLength > 0 && textPaint.measureText(displayText + "...") > maxTextWidth) {
                maxLength--;
                displayText = displayText.substring(0, maxLength);
            }
            displayText = displayText + "...";
        }
        // Zero offsets start the text at the arc's beginning with its baseline on the path.
        canvas.drawTextOnPath(displayText, arcPath, 0, 0, textPaint);
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setTextSize(float size) {
        textPaint.setTextSize(size);
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        invalidate();
    }
}
