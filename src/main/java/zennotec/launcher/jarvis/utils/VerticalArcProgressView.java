/*
 * Draws a 270-degree gauge of 30 radial ticks plus a glowing line through the middles of the lit
 * ticks. progress, clamped to 0..100 by setProgress, decides how many ticks use progressPaint; the
 * rest use remainingPaint. initPaints sets stroke widths and glow, then applyColors copies the
 * colour fields into the three paints. Changing those fields later takes effect only after
 * applyColors runs again.
 */
package zennotec.launcher.jarvis.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class VerticalArcProgressView extends View {

   public Paint progressPaint;
   public Paint remainingPaint;
   public int progress = 0; // 0 to 100
   public int progressColor = Color.CYAN;
   public int remainingColor = Color.DKGRAY;
   public int arcColor = Color.CYAN;
   public Paint arcPaint;
   public int shadowColor = Color.CYAN;
   public final Path path = new Path();

   public VerticalArcProgressView(Context context) {
      super(context);
      initPaints();
   }

   public VerticalArcProgressView(Context context, AttributeSet attrs) {
      super(context, attrs);
      initPaints();
   }

   public VerticalArcProgressView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      initPaints();
   }

   public final void initPaints() {
      progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      progressPaint.setStrokeWidth(3f);
      progressPaint.setStrokeCap(Paint.Cap.ROUND);
      progressPaint.setShadowLayer(12f, 0, 0, shadowColor);

      remainingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      remainingPaint.setStrokeWidth(3f);
      remainingPaint.setStrokeCap(Paint.Cap.ROUND);

      arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      arcPaint.setStyle(Paint.Style.STROKE);
      arcPaint.setStrokeWidth(4f);
      arcPaint.setShadowLayer(12f, 0, 0, shadowColor);

      // setShadowLayer on shapes other than text is drawn only with software rendering, hence a
      // software layer for the whole view.
      setLayerType(LAYER_TYPE_SOFTWARE, null); // Ensure glow applies

      applyColors();
   }

   public final void applyColors() {
      progressPaint.setColor(progressColor);
      progressPaint.setShadowLayer(12f, 0, 0, shadowColor);

      remainingPaint.setColor(remainingColor);

      arcPaint.setColor(arcColor);
      arcPaint.setShadowLayer(12f, 0, 0, shadowColor);
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      int width = getWidth();
      int height = getHeight();
      int radius = Math.min(width, height) / 2;
      // Ticks span from radius − 50 to radius − 20, and the glow path runs midway at radius − 35.
      // For example, a 200 px square gives radius 100, ticks from 50 to 80 px and the path at 65.
      int arcRadius = radius - 20;
      int innerLineRadius = radius - 50;
      int midRadius = radius - 35;
      int capLength = 30;
      int cx = width / 2;
      int cy = height / 2;

      path.reset();
      for (int i = 0; i < capLength; i++) {
         // Steps of 9.310345 degrees over i = 0..29 cover 29 × 9.310345 ≈ 270 degrees. The sweep
         // runs from 180 (left) clockwise through the top and right to 450, the bottom.
         float angleDeg = 180f + (i * 9.310345f);
         float angleRad = (float) Math.toRadians(angleDeg);
         float xOuter = cx + (float) (arcRadius * Math.cos(angleRad));
         float yOuter = cy + (float) (arcRadius * Math.sin(angleRad));
         float xInner = cx + (float) (innerLineRadius * Math.cos(angleRad));
         float yInner = cy + (float) (innerLineRadius * Math.sin(angleRad));
         // Integer division picks the last lit tick: progress 50 gives 1500 / 100 = 15, lighting
         // ticks 0 to 15. Progress 0 still lights tick 0, and progress 100 lights all 30.
         boolean isActive = i <= (progress * capLength / 100);
         Paint segmentPaint = isActive ? progressPaint : remainingPaint;
         canvas.drawLine(xOuter, yOuter, xInner, yInner, segmentPaint);

         if (isActive) {
            float midX = cx + (float) (midRadius * Math.cos(angleRad));
            float midY = cy + (float) (midRadius * Math.sin(angleRad));
            // Tick 0 is always active, so the path always starts with moveTo before any lineTo.
            if (i == 0) path.moveTo(midX, midY);
            else path.lineTo(midX, midY);
         }
      }

      canvas.drawPath(path, arcPaint);
   }

   public void setProgress(int progress) {
      // Out-of-range input is clamped: 150 becomes 100 and −5 becomes 0.
      this.progress = Math.min(100, Math.max(0, progress));
      invalidate();
   }

}
