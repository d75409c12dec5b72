package app.callbacks;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import zennotec.launcher.jarvis.news.NewsFragment;

/**
 * Applies each frame of a value animation; mode picks the target:
 * 5 NewsFragment: the animated int is the height of its layout (the panel grows open);
 * 6 ImageView: the animated ARGB colour tints the image.
 */
public final class FrameUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final Object target;

    public FrameUpdateListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (mode) {
            case 5: {
                View layout = ((NewsFragment) target).layout;
                // The fragment's view can be gone before the animation ends; those frames are
                // dropped.
                if (layout == null) return;
                ViewGroup.LayoutParams params = layout.getLayoutParams();
                // The value must be an Integer, so the animator has to animate ints; a float
                // animator throws here.
                params.height = (Integer) animator.getAnimatedValue();
                // Setting the params again requests a layout; changing the height field alone
                // would not re-measure.
                layout.setLayoutParams(params);
                return;
            }
            case 6:
                ((ImageView) target).setColorFilter((Integer) animator.getAnimatedValue());
                return;
            default:
        }
    }
}
