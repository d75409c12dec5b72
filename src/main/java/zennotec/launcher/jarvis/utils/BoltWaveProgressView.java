/*
 * Fills a lightning-bolt outline with a wave whose level follows progress from 0 to 100. onDraw
 * builds the bolt path from the view size and clips to it. Inside the clip it draws a sine-wave
 * surface at the fill height, then strokes the bolt outline in white. onDraw never changes phase,
 * so any motion relies on phase being updated and the view redrawn elsewhere. A SettingsRunnable
 * built with this view is posted from the constructor.
 */
package zennotec.launcher.jarvis.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import zennotec.launcher.jarvis.settings.SettingsRunnable;

public class BoltWaveProgressView extends View {
    /**
     * Wave offset in degrees added to each x, so shifting it by 360 gives the same wave.
     */
    public float phase = 0;
    public float waveHeight = 15;
    public float waveSpeed = 6;
    public int progress = 60;
    public int waveColor = 0xFF00FFFF;

    public final Paint paint;
    public final Path wavePath;
    public final Path borderPath;

    public BoltWaveProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SettingsRunnable runnable = new SettingsRunnable(11, this);
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(waveColor);

        wavePath = new Path();
        borderPath = new Path();

        post(runnable);
    }


    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        float halfW = width * 0.5f;
        // halfH is 80% of the height, so the bolt's ±0.5·halfH points reach 40% of the height
        // above and below center. Example: 300 px tall gives a top at 30 px and a bottom at 270
        // px.
        float halfH = height * 0.8f;
        float centerX = width / 2f;
        float centerY = height / 2f;


        borderPath.reset();

        borderPath.moveTo(centerX - halfW * 0.20f, centerY - halfH * 0.50f);
        borderPath.lineTo(centerX + halfW * 0.10f, centerY - halfH * 0.50f);
        borderPath.lineTo(centerX - halfW * 0.10f, centerY + halfH * 0.10f);
        borderPath.lineTo(centerX + halfW * 0.25f, centerY + halfH * 0.10f);
        borderPath.lineTo(centerX, centerY + halfH * 0.50f);
        borderPath.lineTo(centerX + halfW * 0.05f, centerY + halfH * 0.05f);
        borderPath.lineTo(centerX - halfW * 0.20f, centerY + halfH * 0.05f);

        borderPath.close();

        canvas.save();
        canvas.clipPath(borderPath);

        // Fill line measured from the top: progress 60 in a 300 px view gives 120 px, while 0 puts
        // it at the bottom and 100 at the top.
        float waterLevel = height * (1f - (progress / 100f));
        wavePath.reset();
        wavePath.moveTo(0, height);

        for (int x = 0; x <= width; x++) {
            // One degree per pixel gives a 360 px wavelength, with waveHeight px of amplitude
            // around the fill line.
            float y = (float) (Math.sin((x + phase) * Math.PI / 180) * waveHeight + waterLevel);
            wavePath.lineTo(x, y);
        }

        // Closing along the bottom edge fills the whole area under the wave, which the clip then
        // cuts to the bolt.
        wavePath.lineTo(width, height);
        wavePath.close();
        canvas.drawPath(wavePath, paint);
        canvas.restore();

        // The outline is stroked after restore, so it is not clipped and shows the full 4 px white
        // border.
        Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
        stroke.setColor(0xFFFFFFFF);
        stroke.setStyle(Paint.Style.STROKE);
        stroke.setStrokeWidth(4f);
        canvas.drawPath(borderPath, stroke);
    }

    public void setWaveSpeed(float newSpeed) {
        // Unlike setProgress, this does not invalidate, so the value is used only on a later
        // redraw.
        waveSpeed = newSpeed;
    }

    public void setWaveHeight(float newHeight) {
        waveHeight = newHeight; // controls wave amplitude
    }

    public void setProgress(int newProgress) {
        // Clamps into 0..100, e.g. 150 becomes 100 and -5 becomes 0.
        progress = Math.max(0, Math.min(100, newProgress));
        invalidate();
    }

    public void setWaveColor(int color) {
        waveColor = color;
        // No invalidate here either; the new color appears on the next draw.
        paint.setColor(color);
    }
}
