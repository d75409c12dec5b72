/*
 * Starts a search transition when it is run, with the mode chosen at construction. Mode 0 builds
 * the controller's show animator and attaches a mode 0 listener. Any other mode first moves the
 * clip layout down by its own height, then starts the hide animator with a mode 2 listener.
 */
package app.search.ui;

import android.animation.AnimatorSet;

import com.google.android.material.internal.ClippableRoundedCornerLayout;

public final class DeferredTransitionRunnable implements Runnable {
    public final TransitionController target;
    public final int mode;

    public DeferredTransitionRunnable(TransitionController transitionController, int mode) {
        this.mode=mode;
        target =transitionController;
    }


    @Override
    public final void run() {
        switch (mode){
            case 0->{
                TransitionController transitionController = target;
                // The listener is added before start() so that its start callback runs for this
                // animation.
                AnimatorSet animatorSet = transitionController.createShowAnimator(true);
                animatorSet.addListener(new TransitionAnimatorListener(transitionController, 0));
                animatorSet.start();
            }
            default-> {

                TransitionController transitionController2 = target;
                ((ClippableRoundedCornerLayout) transitionController2.clipLayout)
                        .setTranslationY(((ClippableRoundedCornerLayout) transitionController2.clipLayout)
                                .getHeight());
                AnimatorSet animatorSet2 = transitionController2.createHideAnimator(true);
                animatorSet2.addListener(new TransitionAnimatorListener(transitionController2, 2));
                animatorSet2.start();
            }
        }
    }
}
