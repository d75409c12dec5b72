package actions;

import android.view.View;

import zennotec.launcher.jarvis.AllAppsFragment;

/**
 * End action of the all-apps title panel's slide-out (HeaderScrollListener): kind 1 hides the
 * panel once it has slid away, so it takes no touches until the list stops and it slides back.
 */
public final class ScrollEndAction implements Runnable {
    public final int kind;

    public ScrollEndAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Other kinds do nothing.
        switch (this.kind) {
            case 1:
                // INVISIBLE keeps the panel's space, so the list below does not shift while the
                // panel is away.
                AllAppsFragment.titlePanel.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
