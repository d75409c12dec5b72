/*
 * Draws a ring of 60 short radial ticks centred in the view. Every tick uses the dull paint except
 * the one whose index equals currentIndex, which uses the highlight paint. Each setter stores its
 * value, updates the matching Paint where there is one, and calls invalidate so onDraw repaints
 * with the new state. Writing the public fields directly skips both steps.
 */
package zennotec.launcher.jarvis.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircularVisualizerView extends View {

   /**
    * -1, or any value outside 0..59, matches no tick, so nothing is highlighted.
    */
   public int currentIndex = -1;
   public int dullColor = Color.DKGRAY;
   public int highlightColor = Color.RED;
   public float innerOffset = 0f;
   public float lineLength = 25f;

   public final Paint dullPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
   public final Paint highlightPaint;

   public CircularVisualizerView(Context context, AttributeSet attrs) {
      super(context, attrs);
      dullPaint.setColor(dullColor);
      dullPaint.setStrokeWidth(6f);

      highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      highlightPaint.setColor(highlightColor);
      highlightPaint.setStrokeWidth(6f);
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);

      int cx = getWidth() / 2;
      int cy = getHeight() / 2;
      // The base circle sits 40 px inside the shorter half-side. Each tick starts innerOffset
      // beyond it and reaches lineLength further out.
      int radius = Math.min(cx, cy) - 40;

      int steps = 60;
      for (int i = 0; i < steps; i++) {
         // Ticks are 6 degrees apart and start at -90 degrees, the top. Screen y points down, so
         // angles grow clockwise: i = 15 gives 0 degrees, pointing right.
         double angle = Math.toRadians((i * (360.0 / steps)) - 90);

         float inStartX = (float) (cx + (radius + innerOffset) * Math.cos(angle));
         float inStartY = (float) (cy + (radius + innerOffset) * Math.sin(angle));
         float inEndX = (float) (cx + (radius + innerOffset + lineLength) * Math.cos(angle));
         float inEndY = (float) (cy + (radius + innerOffset + lineLength) * Math.sin(angle));

         Paint linePaint = (i == currentIndex) ? highlightPaint : dullPaint;
         canvas.drawLine(inStartX, inStartY, inEndX, inEndY, linePaint);
      }
   }

   public void setCurrentIndex(int index) {
      currentIndex = index;
      invalidate();
   }

   public void setDullColor(int color) {
      dullColor = color;
      dullPaint.setColor(color);
      invalidate();
   }

   public void setHighlightColor(int color) {
      highlightColor = color;
      highlightPaint.setColor(color);
      invalidate();
   }

   public void setInnerOffset(float offset) {
      innerOffset = offset;
      invalidate();
   }

   public void setLineLength(float length) {
      lineLength = length;
      invalidate();
   }

}
