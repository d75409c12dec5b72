package zennotec.launcher.jarvis.media;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import zennotec.launcher.jarvis.JarvisUtils;

import app.mediaui.OnArcSeekBarChangeListener;

/**
 * A seek bar drawn as a 120 degree arc starting at 210 degrees, inside the view with 60 px
 * padding; progress maps linearly from 0..max onto the arc.
 */
public class ArcSeekBar extends View {

    public Paint backgroundPaint;
    public Paint progressPaint;
    public Paint thumbPaint;

    public final RectF arcBounds = new RectF();
    public float progressSweep;
    public final float startAngle = 210f;        // Start angle in degrees
    public final float sweepAngle = 120f;         // Sweep angle for the arc
    public int progress = 0;         // Progress value
    public int max = 100;            // Max value of progress
    public boolean dragging = false; // Is dragging active
    public float thumbX;
    public OnArcSeekBarChangeListener listener;    // Callback for progress change


    public ArcSeekBar(Context context) {
        super(context);
        initPaints();
        JarvisUtils.getColor2(context);
    }

    public ArcSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
        JarvisUtils.getColor2(context);
    }

    public final void initPaints() {
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(Color.parseColor("#666666"));
        backgroundPaint.setStrokeWidth(10f);
        backgroundPaint.setStyle(Paint.Style.STROKE);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(Color.WHITE);
        progressPaint.setStrokeWidth(15f);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float paddingX = 60f;
        float paddingY = 60f;
        float left = paddingX;
        float top = paddingY;
        float right = getWidth() - paddingX;
        float bottom = getHeight() - paddingY;

        arcBounds.set(left, top, right, bottom);

        // Draw the background track
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, backgroundPaint);

        // Draw the progress arc
        progressSweep = (progress / (float) max) * sweepAngle;
        canvas.drawArc(arcBounds, startAngle, progressSweep, false, progressPaint);

        // Calculate thumb position
        float thumbAngle = startAngle + progressSweep;
        double radians = Math.toRadians(thumbAngle);
        // Thumb lies on the oval of arcBounds, so half-width and half-height are used as separate
        // radii.
        thumbX = (arcBounds.width() / 2) * (float) Math.cos(radians) + arcBounds.centerX();
        float thumbY = (arcBounds.height() / 2) * (float) Math.sin(radians) + arcBounds.centerY();

        // Draw the thumb
        float thumbRadius = 25f;
        canvas.drawCircle(thumbX, thumbY, thumbRadius, thumbPaint);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - arcBounds.centerX();
        float dy = event.getY() - arcBounds.centerY();
        double theta = Math.toDegrees(Math.atan2(dy, dx));
        // The arc spans 210..330 degrees; angles in the gap below the arc that are nearer its
        // right end are carried past 360 so they map beyond the end rather than before the start.
        if (theta < 0) theta += 360; // Normalize angle to [0, 360]
        if (theta < startAngle + sweepAngle / 2 - 180) theta += 360;

        // Check if touch is on the arc
        boolean isOnArc = theta >= startAngle && theta <= (startAngle + sweepAngle);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isOnArc) {
                    dragging = true; // Allow touch if it starts on the arc
                    setProgressFromAngle(theta);
                }
                // Returning true for DOWN keeps later MOVE and UP events coming even when the
                // touch starts off the arc.
                return true; // Always handle the event
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // Angles off the arc are clamped by setProgress, so dragging past an end
                    // sticks at 0 or max.
                    setProgressFromAngle(theta); // Continue dragging even if off the arc
                    if (listener != null) {
                        listener.onProgressChanged(progress);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    setProgressFromAngle(theta); // Update progress when touch ends
                    if (listener != null) {
                        listener.onStopTracking();
                    }
                    dragging = false;
                }
                return true;
        }
        return true;
    }


    public final void setProgressFromAngle(double angle) {
        // E.g. 270 degrees gives (60 / 120) * 100 = 50.
        setProgress((int) (float) ((angle - startAngle) / sweepAngle * max));
    }

    public void setProgress(int progress) {
        // Progress is clamped to 0..max on every set.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setOnArcSeekBarChangeListener(OnArcSeekBarChangeListener listener) {
        this.listener = listener;
    }

}
