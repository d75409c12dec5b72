package zennotec.launcher.jarvis.jarviswidgets;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Moves every label of the week strip sideways by the animator's current value, which shakes the
 * whole strip.
 */
public final class ChildTranslationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        LinearLayout strip = ClockWeatherFragment.weekStrip;
        if (strip == null) return;
        // The animator must produce floats, or this cast fails. Every label gets the same offset,
        // so the strip moves as one piece.
        float offset = (Float) animation.getAnimatedValue();
        for (int i = 0; i < strip.getChildCount(); i++) {
            View child = strip.getChildAt(i);
            child.setTranslationX(offset);
        }
    }
}
