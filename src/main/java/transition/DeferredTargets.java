/*
 * A listener attached to a transition that, when the transition begins, calls
 * TransitionImpl.updateTargets for each of its non-null transitions with that transition's view
 * list. The constructor sets only the enter transition and its views; the shared and exit fields
 * are always null, so their branches never run.
 */
package transition;

import java.util.ArrayList;

public final class DeferredTargets extends TransitionElement {
    public final ArrayList enterViews;
    public final Object enterTransition;
    public final TransitionImpl impl;
    public final Object sharedTransition = null;
    public final ArrayList sharedViews = null;
    public final Object exitTransition = null;
    public final ArrayList exitViews = null;

    public DeferredTargets(TransitionImpl impl, Object enterTransition, ArrayList enterViews) {
        this.impl = impl;
        this.enterTransition = enterTransition;
        this.enterViews = enterViews;
    }

    @Override // transition.TransitionElement
    public final void accept(AppPickerFragment appPickerFragment) {
        appPickerFragment.removeListener(this);
    }

    @Override // transition.TransitionElement
    public final void onBegin(AppPickerFragment transition) {
        TransitionImpl transitionImpl = this.impl;
        Object obj = this.enterTransition;
        // A null replacement list means updateTargets adds no views and only strips enterViews
        // when they are exactly the transition's targets.
        if (obj != null) {
            transitionImpl.updateTargets(obj, this.enterViews, null);
        }
        Object obj2 = this.sharedTransition;
        if (obj2 != null) {
            transitionImpl.updateTargets(obj2, this.sharedViews, null);
        }
        Object obj3 = this.exitTransition;
        if (obj3 != null) {
            transitionImpl.updateTargets(obj3, this.exitViews, null);
        }
    }
}
