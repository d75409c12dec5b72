package anim;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import zennotec.launcher.jarvis.R;
import zennotec.launcher.jarvis.diyfragments.ThemeCustomizeFragment;

/**
 * Deferred animation step; mode picks it:
 * 20 app popup (owner the Activity, first and second the lock and info icons of the header):
 *    a short pulse of both icons so the user notices them;
 * 21 theme menu (owner ThemeCustomizeFragment, first the page Fragment, second its tag):
 *    shows the page in the menu's content panel.
 */
public final class AnimateRunnable implements Runnable {
    public final Object owner;
    public final Object first;
    public final Object second;
    public final int mode;

    public AnimateRunnable(Object owner, Object first, Object second, int mode) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.mode = mode;
    }

    /**
     * The boolean is ignored; this form is the same as the four-argument one.
     */
    public AnimateRunnable(Object owner, Object first, Object second, int mode, boolean unused) {
        this(owner, first, second, mode);
    }

    private static void pulse(View view) {
        // Grows to 120% over 150 ms, then shrinks back to 100% over 150 ms, 300 ms in all.
        view.animate().scaleX(1.2f).scaleY(1.2f).setDuration(150L)
                .withEndAction(() -> view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150L));
    }

    @Override
    public final void run() {
        switch (mode) {
            case 20: {
                Activity activity = (Activity) owner;
                // The step runs later, so the Activity may be closing or gone by then; nothing is
                // animated in that case.
                if (activity.isFinishing() || activity.isDestroyed()) return;
                pulse((View) first);
                pulse((View) second);
                return;
            }
            case 21: {
                ThemeCustomizeFragment host = (ThemeCustomizeFragment) owner;
                // Skipped when the fragment is detached or its state is saved, so a page is never
                // swapped in after onSaveInstanceState.
                if (!host.isAdded() || host.isStateSaved()) return;
                host.transaction = host.getChildFragmentManager().beginTransaction();
                // replace removes the page now in content_panel, so one page shows at a time; the
                // tag lets it be found again.
                host.transaction.replace(R.id.content_panel, (Fragment) first, (String) second);
                host.transaction.commitAllowingStateLoss();
                return;
            }
            default:
        }
    }
}
