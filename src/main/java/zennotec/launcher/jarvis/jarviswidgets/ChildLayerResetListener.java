package zennotec.launcher.jarvis.jarviswidgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Drops the hardware layers the week-strip labels got for the shake, once the shake ends or is
 * cancelled.
 */
public final class ChildLayerResetListener extends AnimatorListenerAdapter {

    @Override
    public final void onAnimationEnd(Animator animation) {
        resetLayers();
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        resetLayers();
    }

    /**
     * Runs on cancel as well as on end, so no label keeps its hardware layer. Does nothing while
     * the static strip is null.
     */
    public final void resetLayers() {
        LinearLayout strip = ClockWeatherFragment.weekStrip;
        if (strip == null) return;
        for (int i = 0; i < strip.getChildCount(); i++) {
            strip.getChildAt(i).setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }
}
