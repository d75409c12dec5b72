/*
 * Groups per-view animators so they start and stop as one unit, applying a shared start delay,
 * interpolator and listener to each. start2 sets up every ViewTarget in order and starts its
 * view's animation. cancel stops each one. The started flag is shared with AnimationTask: when a
 * listener is set, the proxy counts animator ends and clears started after the last one, so the
 * set can be started again.
 */
package app.animation;

import T.AppAdapter;
import T.ViewTarget;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;

public final class AnimationSet {
    public final ArrayList animators;
    /**
     * A negative value means no delay; only values of zero or more reach setStartDelay.
     */
    public long delay = -1L;
    public Interpolator interpolator;
    public AppAdapter listener;
    /**
     * One proxy is shared by all animators so it can count their ends across the whole set.
     */
    public final AnimationTask proxyListener = new AnimationTask(this);
    public boolean started;

    public AnimationSet() {
        animators = new ArrayList();
    }

    public final void cancel() {
        if (started) {
            ArrayList arrayList = animators;
            int i = 0;
            int j = arrayList.size();
            while (i < j) {
                ((ViewTarget) (arrayList.get(i))).cancel();
                ++i;
            }
            started = false;
        }
    }

    public final void start2() {
        // While started is true, repeated calls do nothing until cancel or the proxy's final onEnd
        // clears the flag.
        if (!started) {
            ArrayList arrayList = animators;
            int i = 0;
            int j = arrayList.size();
            while (true) {
                if (i >= j) {
                    started = true;
                    break;
                }
                ViewTarget viewTarget = (ViewTarget) arrayList.get(i);
                long l = delay;
                if (l >= 0L) {
                    viewTarget.setStartDelay(l);
                }
                Interpolator interpolator = this.interpolator;
                if (interpolator != null) {
                    // view.get() can return null; such a target gets no interpolator and is not
                    // started.
                    View view = (View) viewTarget.view.get();
                    if (view != null) {
                        view.animate().setInterpolator(interpolator);
                    }
                }
                // The proxy is attached only when a listener exists, so without one nothing resets
                // started when the animations finish.
                if (listener != null) {
                    viewTarget.setListener(proxyListener);
                }
                View view = (View) viewTarget.view.get();
                if (view != null) {
                    view.animate().start();
                }
                ++i;
            }
        }
    }
}
