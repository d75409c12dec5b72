/*
 * Animation callback with two behaviours chosen by its constructor. For an AnimationSet it reports
 * the set's start once and its end after every animator has ended. It then resets its own counters
 * and the set's started flag so the next run reports again. For a LauncherState it makes the view
 * visible on start and applies the stored visibility on end, unless a cancel came first.
 */
package app.animation;

import T.AppAdapter;

import android.view.View;

import c4.AnimationCallback;

import m.LauncherState;

// kind 0 forwards a set's start/end to its listener; kind 1 toggles a view's visibility
public final class AnimationTask extends AnimationCallback {
    /**
     * For a set, the number of animators that have ended so far; for a state, the visibility to
     * apply at the end.
     */
    public int count;
    /**
     * For a set, marks that the start was already reported; for a state, marks that the animation
     * was cancelled.
     */
    public boolean ended;
    public final int kind;
    public final Object target;

    public AnimationTask(AnimationSet animationSet) {
        super();
        kind = 0;
        target = animationSet;
        ended = false;
        count = 0;
    }

    public AnimationTask(LauncherState state, int visibility) {
        super();
        kind = 1;
        target = state;
        count = visibility;
        ended = false;
    }

    @Override
    public final void onEnd() {
        switch (kind) {
            case 0:
                AnimationSet set = (AnimationSet) (target);
                // With 3 animators, the third onEnd raises count to 3, which matches the size, so
                // the end is reported once and the counters are reset.
                int i = ++count;
                if (i == set.animators.size()) {
                    AppAdapter listener = set.listener;
                    if (listener != null) {
                        listener.onAnimationEnd();
                    }
                    count = 0;
                    ended = false;
                    set.started = false;
                    return;
                }
                return;
            default:
                if (!ended) ((LauncherState) target).view.setVisibility(count);
        }
    }

    @Override
    public void onCancel() {
        switch (kind) {
            case 0:
                break;
            default:
                // Setting this flag suppresses the visibility change in the following onEnd;
                // nothing here resets it.
                ended = true;
        }
    }

    @Override
    public final void onStart() {
        switch (kind) {
            case 0:
                // Every animator in the set calls onStart, but only the first call forwards it to
                // the listener.
                if (!ended) {
                    ended = true;
                    AppAdapter listener = ((AnimationSet) (target)).listener;
                    if (listener != null) {
                        listener.onAnimationStart();
                    }
                }
                return;
            default:
                ((LauncherState) target).view.setVisibility(View.VISIBLE);
        }
    }
}
