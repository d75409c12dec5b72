// Stand-in for me.itangqi.waveloadingview:library (not served): a view filled from the bottom up
// to its progress value (0-100) by a moving sine wave in the wave colour. Only the members the
// app uses are here.
package me.itangqi.waveloadingview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class WaveLoadingView extends View {

    private static final float WAVE_LENGTH_FRACTION = 0.8f;
    private static final float AMPLITUDE_FRACTION = 0.05f;

    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();
    private final Path clipPath = new Path();
    private int progressValue = 50;
    private float phase;

    /** Moves the wave one full period a second while the view is shown. */
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, (float) (2 * Math.PI));

    public WaveLoadingView(Context context) {
        this(context, null);
    }

    /**
     * The attributes are passed to super but never read, unlike the library, which takes its
     * progress, colours and shape from layout XML.
     */
    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wavePaint.setStyle(Paint.Style.FILL);
        wavePaint.setColor(Color.parseColor("#80212121"));
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
    }

    /** Sets the fill level in percent; values outside 0-100 are clamped. */
    public void setProgressValue(int progress) {
        progressValue = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgressValue() {
        return progressValue;
    }

    public void setWaveColor(int color) {
        wavePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE) animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE && isAttachedToWindow()) animator.start();
        else animator.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) return;
        float corner = Math.min(width, height) * 0.1f;
        clipPath.reset();
        clipPath.addRoundRect(0, 0, width, height, corner, corner, Path.Direction.CW);
        // The wave crest sits at the progress level, so 0 shows nothing and 100 fills the view.
        float level = height * (1f - progressValue / 100f);
        float amplitude = height * AMPLITUDE_FRACTION;
        float waveLength = width * WAVE_LENGTH_FRACTION;
        wavePath.reset();
        wavePath.moveTo(0, height);
        for (int x = 0; x <= width; x += 4) {
            float y = level + amplitude * (float) Math.sin(2 * Math.PI * x / waveLength + phase);
            wavePath.lineTo(x, y);
        }
        wavePath.lineTo(width, height);
        wavePath.close();
        canvas.save();
        canvas.clipPath(clipPath);
        if (progressValue > 0) canvas.drawPath(wavePath, wavePaint);
        canvas.restore();
    }
}
