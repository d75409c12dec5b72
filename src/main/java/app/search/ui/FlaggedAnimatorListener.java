/*
 * Animator listener whose behaviour depends on the mode and on a boolean flag. Mode 0 sets a
 * TransitionController's progress at the start and end, and mode 1 shows or hides a View. Modes 2
 * and 3 use the flag to mark a cancel, which onAnimationCancel sets so that the following
 * onAnimationEnd skips its normal work.
 */
package app.search.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.appcompat.widget.ScrollingTabContainerView;

import com.google.android.material.internal.ClippableRoundedCornerLayout;

public final class FlaggedAnimatorListener extends AnimatorListenerAdapter {
    public final int mode;
    public final Object target;
    /**
     * The flag is an input in modes 0 and 1, where it picks the direction or visibility, and a
     * cancel marker in modes 2 and 3.
     */
    public boolean flag = false;


    public FlaggedAnimatorListener(TransitionController transitionController, final boolean flag) {
        super();
        mode = 0;
        target  = transitionController;
        this.flag = flag;
    }

    public FlaggedAnimatorListener(View view, boolean flag) {
        super();
        mode = 1;
        this.flag = flag;
        this.target =view;

    }

    /**
     * This constructor leaves the flag false. The runtime type of the target has to match what the
     * chosen mode casts it to.
     */
    public FlaggedAnimatorListener(final int mode, Object target) {
        super();
        this.mode = mode;
        this.target =target;

    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Android calls onAnimationEnd after a cancel, so modes 2 and 3 record the cancel here for
        // that end callback to check.
        switch (mode) {
            case 2 -> {
                this.flag = true;
            }
            case 3 -> {
                this.flag = true;
            }

            default -> {
                super.onAnimationCancel(animator);
            }

        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (mode) {
            case 0 -> {
                TransitionController transitionController = (TransitionController)this.target;
                float progress;
                // The flag picks the direction: true runs progress from 0 at the start to 1 at the
                // end, and false runs it from 1 to 0.
                if (this.flag) {
                    progress = 1.0F;
                } else {
                    progress = 0.0F;
                }

                // The final progress is set before the clip bounds and radius are reset.
                TransitionController.setProgress(transitionController, progress);
                ((ClippableRoundedCornerLayout)transitionController.clipLayout).resetClipBoundsAndCornerRadius();
            }
            case 1 -> {
                if (!this.flag) {
                    ((View) this.target).setVisibility(View.INVISIBLE);
                }
            }

            case 2 -> {
                // A cancelled run only clears the flag, so the next run of the same animator is
                // handled normally.
                if ( this.flag) {
                    this.flag = false;
                } else {
                    androidx.recyclerview.widget.n_2 scroller = (androidx.recyclerview.widget.n_2) this.target;
                    // The animated value must be a Float. When it ended at exactly 0, A is set to
                    // 0 and l(0) is called, otherwise A is set to 2 and s is invalidated.
                    if ((Float) scroller.z.getAnimatedValue() == 0.0F) {
                        scroller.A = 0;
                        scroller.l(0);
                    } else {
                        scroller.A = 2;
                        scroller.s.invalidate();
                    }

                }
            }


            // This branch covers mode 3 and any other mode. A cancel leaves the visibility
            // unchanged.
            default -> {
                if (!this.flag) {
                    ScrollingTabContainerView scrollingTabContainerView = (ScrollingTabContainerView) this.target;
                    scrollingTabContainerView.setVisibility(View.VISIBLE);
                }
            }
        }

    }



    @Override
    public void onAnimationStart(Animator animator) {
        switch (mode) {
            case 0 -> {
                // The start progress is the opposite of the value that onAnimationEnd sets.
                TransitionController.setProgress((TransitionController) this.target, this.flag ? 0.0F : 1.0F);
            }
            case 1 -> {
                if ( this.flag) {
                    ((View) this.target).setVisibility(View.VISIBLE);
                }
            }
            case 3 -> {
                ((ScrollingTabContainerView) this.target).setVisibility(View.VISIBLE);
                // The flag is cleared at the start so that a cancel from an earlier run cannot
                // suppress this run's end.
                this.flag = false;
            }
            default -> {
                super.onAnimationStart(animator);

            }
        }
    }

}
