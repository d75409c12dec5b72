// Stand-in for androidx.core's ViewPropertyAnimatorCompat as the appcompat-internal AnimationSet copy uses it: a weakly
package T;

// held view whose animator it drives.
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import java.lang.ref.WeakReference;

import c4.AnimationCallback;

public class ViewTarget {
    public final WeakReference<View> view;

    public ViewTarget(View view) {
        this.view = new WeakReference<>(view);
    }

    public void cancel() {
        View v = view.get();
        if (v != null) {
            v.animate().cancel();
        }
    }

    /**
     * Returns nothing here, whereas the androidx method returns the animator so that calls can be
     * chained.
     */
    public void setStartDelay(long delay) {
        View v = view.get();
        if (v != null) {
            v.animate().setStartDelay(delay);
        }
    }

    public void setListener(AnimationCallback callback) {
        View v = view.get();
        if (v != null) {
            v.animate().setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    callback.onStart();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    callback.onEnd();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    callback.onCancel();
                }
            });
        }
    }
}
