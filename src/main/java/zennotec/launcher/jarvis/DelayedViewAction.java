/*
 * Runnable that is posted to run later on a single view, with `mode` choosing the step. Modes 0
 * and 1 clear the background color filter, modes 2 and 3 make the view visible, mode 4 animates
 * the scale back to 1, and any other mode fades the view in.
 */
package zennotec.launcher.jarvis;

import android.view.View;

public final class DelayedViewAction implements Runnable {
    public final int mode;
    public final View view;

    public DelayedViewAction(View view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // A null view makes this a no-op, which covers a view that was never set.
                if (view != null) view.getBackground().clearColorFilter();
                break;
            case 1:
                if (view != null) view.getBackground().clearColorFilter();
                break;
            case 2:
                // `dragStarted` is checked when the task runs, not when it was posted. A drag that
                // began during the delay keeps the view hidden.
                if (!HomeFragment.dragStarted) {
                    view.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                view.setVisibility(View.VISIBLE);
                break;
            case 4:
                // The scale resets take 200 ms and the default fade 100 ms. Property animators
                // start on their own, so no explicit start call is needed.
                view.animate().scaleX(1f).setDuration(200L);
                view.animate().scaleY(1f).setDuration(200L);
                break;
            default:
                view.animate().alpha(1f).setDuration(100L);
        }
    }
}
