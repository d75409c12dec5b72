// Stand-in for the Material SearchView members the merged listeners use (clear button A in SearchTextWatcher mode 0;
// isAdjustNothingSoftInputMode g, clearFocusAndHideKeyboard f, requestFocusAndShowKeyboard i and setTransitionState in
// MultiModeTouchListener mode 0 and the search transition listeners), not public in the served Material library.
package compat;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class SearchView extends FrameLayout {
    public View A;

    public SearchView(Context context) {
        super(context);
        A = this;
    }

    /**
     * Always false; Material checks the window's soft input mode for adjustNothing.
     */
    public boolean g() {
        return false;
    }

    public void f() {
        clearFocus();
    }

    public void i() {
        requestFocus();
    }

    public app.search.ui.TransitionState transitionState = app.search.ui.TransitionState.HIDDEN;

    public void setTransitionState(app.search.ui.TransitionState state) {
        this.transitionState = state;
    }
}
