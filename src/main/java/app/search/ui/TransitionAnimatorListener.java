/*
 * Maps the start and end of show and hide animations to SearchView transition states and clip
 * layout visibility. Modes 0 and 2 are show paths: the start makes the clip layout visible, and
 * the end calls i() when g() is false and then sets SHOWN. Mode 1 and any other mode set HIDING at
 * the start, and at the end hide the clip layout, call f() when g() is false and set HIDDEN.
 */
package app.search.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.internal.ClippableRoundedCornerLayout;
import com.google.android.material.search.SearchBar;
import compat.SearchView;

public final class TransitionAnimatorListener extends AnimatorListenerAdapter {
    public final int mode;
    public final TransitionController target;

    public TransitionAnimatorListener(TransitionController transitionController, int i) {
        super();
        this.mode = i;
        this.target =transitionController;
    }

        @Override
    public final void onAnimationEnd(Animator animator) {
        switch (mode) {
            case 0 -> {
                TransitionController this0 = this.target;
                if (!((SearchView) this0.searchView).g()) {
                    ((SearchView) this0.searchView).i();
                }
                ((SearchView) this0.searchView).setTransitionState(TransitionState.SHOWN);
            }
            case 1 -> {
                TransitionController this1 = this.target;
                ((ClippableRoundedCornerLayout) this1.clipLayout).setVisibility(View.GONE);
                if (!((SearchView) this1.searchView).g()) {
                    ((SearchView) this1.searchView).f();
                }

                ((SearchView) this1.searchView).setTransitionState(TransitionState.HIDDEN);
            }
            // The end handling is identical to mode 0.
            case 2 -> {
                TransitionController this0 = this.target;
                if (!((SearchView) this0.searchView).g()) {
                    ((SearchView) this0.searchView).i();
                }
                ((SearchView) this0.searchView).setTransitionState(TransitionState.SHOWN);
            }

            default -> {
                TransitionController this1 = this.target;
                ((ClippableRoundedCornerLayout) this1.clipLayout).setVisibility(View.GONE);
                if (!((SearchView) this1.searchView).g()) {
                    ((SearchView) this1.searchView).f();
                }

                ((SearchView) this1.searchView).setTransitionState(TransitionState.HIDDEN);
            }
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (mode){
            case 0->{
                TransitionController this0 = this.target;
                ((ClippableRoundedCornerLayout) this0.clipLayout).setVisibility(View.VISIBLE);
                SearchBar searchBar = (SearchBar) this0.searchBar;
                View centerView = searchBar.getCenterView();
                // A search bar may have no center view. When it has one, the view is made fully
                // transparent as the clip layout appears.
                if (centerView != null) {
                    centerView.setAlpha(0.0F);
                }
            }
            case 1->{
                TransitionController this1 = this.target;
                ((SearchView) this1.searchView).setTransitionState(TransitionState.HIDING);
            }
            case 2->{
                TransitionController this2 = this.target;
                ((ClippableRoundedCornerLayout) this2.clipLayout).setVisibility(View.VISIBLE);
                ((SearchView) this2.searchView).setTransitionState(TransitionState.SHOWING);
            }
            // This branch covers mode 3 and any other value, and behaves the same as mode 1.
            default -> {
                TransitionController this3 = this.target;
                ((SearchView) this3.searchView).setTransitionState(TransitionState.HIDING);
            }
        }
    }
}
