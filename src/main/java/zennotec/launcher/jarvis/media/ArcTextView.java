/*
 * Draws one line of text along the upper half of an oval inset 40 px from the view's edges, and
 * shortens it with "..." when it is wider than 65% of the screen width. The setters change the
 * text or its paint and call invalidate, so onDraw runs again with the new values.
 */
package zennotec.launcher.jarvis.media;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

public class ArcTextView extends View {
    public String text ="j.a.r.v.i.s--m.u.s.i.c";
    public Paint textPaint;
    public Path textPath;

    public ArcTextView(Context context) {
        super(context);
        initPaint();
    }

    public ArcTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public final void initPaint() {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Eight hex digits are read with alpha first, so the default text is drawn partly
        // transparent.
        textPaint.setColor(Color.parseColor("#50fbfbfb"));
        textPaint.setTextSize(40f);
        textPaint.setStyle(Paint.Style.FILL);

        textPath = new Path();
    }
    public void setTypeface(Typeface typeface){
        textPaint.setTypeface(typeface);
        invalidate();
    }
    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setTextSize(float textSize) {
        textPaint.setTextSize(textSize);
        invalidate();
    }
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        RectF rectF = new RectF(
                40,
                40,
                getWidth() - 40,
                getHeight() - 40
        );
        // The same Path is reused on every draw, so it is cleared first; otherwise arcs from
        // earlier draws would pile up in it.
        textPath.reset();
        // Angles run clockwise from the right-hand side, so starting at 200 and sweeping 180 to
        // 380 passes through 270, the top of the oval.
        textPath.addArc(rectF, 200, 180);

    // Available width for the text: 65% of the screen width
    float maxWidth = getContext().getResources().getDisplayMetrics().widthPixels * 65 / 100 ;

    // Truncate the text if it's too long, adding ellipses if needed
    String displayText = text;
    // Removes one character at a time until the text plus "..." fits, then appends "..."; if
    // nothing fits, only "..." is drawn. The limit uses integer math; for example, a 1080 px
    // screen gives 702.
    if (textPaint.measureText(displayText) > maxWidth) {
        // Truncate text to fit within available width and add ellipsis
        while (displayText.length() > 0 && textPaint.measureText(displayText + "...") > maxWidth) {
            displayText = displayText.substring(0, displayText.length() - 1);
        }
        displayText += "...";
    }

    // Draw the text along the arc
    canvas.drawTextOnPath(displayText, textPath, 0, 0, textPaint);
  }
}
