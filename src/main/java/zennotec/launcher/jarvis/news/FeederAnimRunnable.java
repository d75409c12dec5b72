/*
 * Runnable whose caseId selects one of two actions on a NewsFragment. Case 0 animates an integer
 * from 0 up to the layout's visible height over 2.5 seconds and passes each frame to a
 * FrameUpdateListener. Any other value calls loadNews.
 */
package zennotec.launcher.jarvis.news;

import app.callbacks.FrameUpdateListener;

import android.animation.ValueAnimator;
import android.view.View;

public final class FeederAnimRunnable implements Runnable {
    // selects which action this runnable performs
    public final int caseId;
    public final NewsFragment feeder;

    public FeederAnimRunnable(NewsFragment newsFragment, int i) {
        this.caseId = i;
        this.feeder = newsFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.caseId) {
            case 0:
                NewsFragment newsFragment = this.feeder;
                View view = newsFragment.layout;
                try {
                    // The animation starts only while the layout is attached to a window, and only
                    // when the computed height is above 0. Otherwise the runnable does nothing.
                    if (view.getWindowToken() != null) {
                        // The height is capped at the display height, so a root view of 2400 on a
                        // 2340-pixel display animates to 2340.
                        int min = Math.min(view.getRootView().getHeight(), view.getResources().getDisplayMetrics().heightPixels);
                        if (min > 0) {
                            ValueAnimator animator = ValueAnimator.ofInt(0, min);
                            animator.setDuration(2500L);
                            animator.addUpdateListener(new FrameUpdateListener(5, newsFragment));
                            animator.start();
                        }
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                this.feeder.loadNews();
                return;
        }
    }
}
