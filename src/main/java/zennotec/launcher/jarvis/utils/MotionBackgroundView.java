/*
 * Paints an animated backdrop: a dark diagonal gradient whose position circles slowly, overlaid
 * with 35 small translucent blurred dots drifting upward. The ValueAnimator sweeps phase from 0 to
 * 1 every 15 seconds without end and invalidates on each frame. onDraw reads phase to offset the
 * gradient and advances every dot by one step, so dot speed follows the frame rate rather than
 * elapsed time. The gradient and dot array are built in onSizeChanged once the size is non-zero,
 * or lazily in onDraw. The animator runs while the view is attached and visible and is cancelled
 * on detach or when hidden.
 */
package zennotec.launcher.jarvis.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.apps.SwipeSample;

import java.util.Random;

public class MotionBackgroundView extends View {

   public static final int DEFAULT_ID = 0;

   public Paint paint;
   public LinearGradient gradient;
   public Matrix matrix;
   public float phase = 0f;
   public ValueAnimator animator;

   public int color1 = 0xFF000103;
   public int color2 = 0xFF05070D;
   public int color3 = 0xFF0A1520;
   public int color4 = 0xFF0C1E28;
   public int color5 = 0xFF000204;

   /**
    * SwipeSample fields are reused as dot state: startX/startY hold the position, endX/endY the
    * per-frame movement, velocity the radius in px, and direction the ARGB colour.
    */
   public SwipeSample[] particles;
   public Paint glowPaint;
   public Random random;
   public int particleColor = Color.WHITE;
   public float particleSpeedFactor = 1f;
   public final float minRadius = 3f;
   public final float maxRadius = 5f;

   public MotionBackgroundView(Context context) {
      super(context);
      initialize();
   }

   public MotionBackgroundView(Context context, AttributeSet attrs) {
      super(context, attrs);
      initialize();
   }

   public MotionBackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      initialize();
   }

   public final void initialize() {
      setLayerType(LAYER_TYPE_HARDWARE, null);
      paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      matrix = new Matrix();

      glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      glowPaint.setStyle(Paint.Style.FILL);
      glowPaint.setMaskFilter(new BlurMaskFilter(6f, BlurMaskFilter.Blur.NORMAL));

      random = new Random();
      animator = ValueAnimator.ofFloat(0f, 1f);
      animator.setDuration(15000);
      animator.setInterpolator(new LinearInterpolator());
      animator.setRepeatCount(ValueAnimator.INFINITE);
      animator.addUpdateListener(valueAnimator -> {
         phase = (float) valueAnimator.getAnimatedValue();
         invalidate();
      });
   }

   @Override
   public final void onSizeChanged(int w, int h, int oldw, int oldh) {
      super.onSizeChanged(w, h, oldw, oldh);
      if (w != 0 && h != 0) {
         // The gradient runs to 1.5 times the view size, so the view shows only part of its length
         // at any offset. color5 is repeated so the last 15% of the span is flat.
         gradient = new LinearGradient(0, 0, w * 1.5f, h * 1.5f, new int[]{color1, color2, color3, color4, color5,
               color5}, new float[]{0f, 0.15f, 0.35f, 0.55f, 0.85f, 1f}, Shader.TileMode.CLAMP);
         paint.setShader(gradient);
         createParticles(w, h);
      }
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      int w = getWidth();
      int h = getHeight();
      if (gradient == null && w > 0 && h > 0) {
         gradient = new LinearGradient(0, 0, w * 1.5f, h * 1.5f,
               new int[]{color1, color2, color3, color4, color5, color5},
               new float[]{0f, 0.15f, 0.35f, 0.55f, 0.85f, 1f},
               Shader.TileMode.CLAMP);
         paint.setShader(gradient);
      }
      if (gradient == null) return;

      if (particles == null) createParticles(w, h);

      // One full circle per animator cycle: phase 0.25 gives angle pi/2, dx 0 and dy 0.12 of the
      // height.
      float angle = (float) (2f * Math.PI * phase);
      float dx = (float) (Math.cos(angle) * (w * 0.18f));
      float dy = (float) (Math.sin(angle) * (h * 0.12f));
      matrix.setTranslate(dx, dy);
      gradient.setLocalMatrix(matrix);
      canvas.drawRect(0, 0, w, h, paint);

      for (SwipeSample p : particles) {
         p.startX += p.endX;
         p.startY += p.endY;
         float r = p.velocity;
         // A dot is recycled once it has fully risen above the top or left either side. It
         // respawns at a random x 6 dp below the bottom edge with fresh drift: up 0.03 to 0.09 dp
         // per frame, and sideways ±0.06 dp per frame at particleSpeedFactor 1, scaled by that
         // factor.
         if (p.startY + r < 0f || p.startX + r < 0f || p.startX - r > w) {
            float d = getResources().getDisplayMetrics().density;
            p.startX = random.nextFloat() * w;
            p.startY = h + d * 6f;
            p.endX = (random.nextFloat() - 0.5f) * (0.12f * d * particleSpeedFactor);
            p.endY = -(0.03f + random.nextFloat() * 0.06f) * d;
         }
         glowPaint.setColor(p.direction);
         canvas.drawCircle(p.startX, p.startY, p.velocity, glowPaint);
      }
   }

   @Override
   public final void onAttachedToWindow() {
      super.onAttachedToWindow();
      if (!animator.isStarted()) animator.start();
   }

   @Override
   public final void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      animator.cancel();
   }

   @Override
   public final void onVisibilityChanged(View changedView, int visibility) {
      super.onVisibilityChanged(changedView, visibility);
      // Starting only when not already started keeps a running animator from being reset to phase
      // 0.
      if (visibility == VISIBLE) {
         if (!animator.isStarted()) animator.start();
      } else if (animator.isRunning()) {
         animator.cancel();
      }
   }

   public final void createParticles(int w, int h) {
      int count = 35;
      particles = new SwipeSample[count];
      float d = getResources().getDisplayMetrics().density;
      for (int i = 0; i < count; i++) {
         SwipeSample p = new SwipeSample();
         p.startX = random.nextFloat() * w;
         p.startY = random.nextFloat() * h;
         // The radius is 3 to 5 dp, e.g. 6 to 10 px at density 2. The initial drift is ±0.03 dp
         // sideways and 0.015 to 0.055 dp upward per frame.
         float r = minRadius + random.nextFloat() * (maxRadius - minRadius);
         p.velocity = r * d;
         p.endX = (random.nextFloat() - 0.5f) * (0.06f * d);
         p.endY = -(0.015f + random.nextFloat() * 0.04f) * d;
         // Alpha 35 to 74 is combined with particleColor's RGB; white with alpha 50 yields
         // 0x32FFFFFF.
         int a = 35 + random.nextInt(40);
         int c = particleColor;
         p.direction = (a << 24) | ((c >> 16 & 0xFF) << 16) | ((c >> 8 & 0xFF) << 8) | (c & 0xFF);
         particles[i] = p;
      }
   }

   public void setParticleColor(int color) {
      particleColor = color;
      // Rebuilding replaces every dot, so positions are re-randomised along with the colour.
      createParticles(getWidth(), getHeight());
      invalidate();
   }

   public void setParticleSpeedFactor(float factor) {
      // The factor is only read when a dot respawns, so existing dots keep their drift until they
      // leave the view.
      particleSpeedFactor = factor;
   }
}
