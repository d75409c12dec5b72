/*
 * Builds a state list animator that animates a view's elevation property according to its drawable
 * state, then installs it on the view. Three state sets are added in order, and the first one
 * matching the view's current state wins. The narrower enabled case must therefore come before the
 * plain enabled case, with an empty catch-all last. The two animated entries share a duration read
 * from an integer resource.
 */
package app.behavior;

import zennotec.launcher.jarvis.R;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.view.View;

public abstract class StateListAnimatorHelper {
    public static final int[] STATE_LIST_ANIMATOR_ATTRS = {android.R.attr.stateListAnimator};

    public static void applyElevationStates(View view, float elevation) {
        ObjectAnimator firstAnimator;
        ObjectAnimator enabledAnimator;
        ObjectAnimator defaultAnimator;
        int integer = view.getResources().getInteger(R.integer.app_bar_elevation_anim_duration);
        StateListAnimator stateListAnimator = new StateListAnimator();
        // Matches only when the view is enabled, has the first extra state and lacks the second,
        // because a negative id means that state must be absent; elevation animates to zero.
        int[] firstStates = {android.R.attr.state_enabled, 2130904186, -2130904187};
        firstAnimator = ObjectAnimator.ofFloat(view, "elevation", 0.0f);
        stateListAnimator.addState(firstStates, firstAnimator.setDuration(integer));
        int[] enabledStates = {android.R.attr.state_enabled};
        enabledAnimator = ObjectAnimator.ofFloat(view, "elevation", elevation);
        stateListAnimator.addState(enabledStates, enabledAnimator.setDuration(integer));
        // An empty set matches any state, and its zero duration snaps elevation to zero with no
        // animation.
        int[] defaultStates = new int[0];
        defaultAnimator = ObjectAnimator.ofFloat(view, "elevation", 0.0f);
        stateListAnimator.addState(defaultStates, defaultAnimator.setDuration(0L));
        view.setStateListAnimator(stateListAnimator);
    }
}
