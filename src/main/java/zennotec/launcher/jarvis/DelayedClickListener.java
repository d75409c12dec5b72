package zennotec.launcher.jarvis;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

/**
 * Click on a row of the list-order popup. 200 ms later DelayedAction runs the action: 4 keeps the
 * all-apps list in A-Z order, 5 switches it off; both close the popup and refresh the theme.
 */
public final class DelayedClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int action;

    public DelayedClickListener(Activity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // new Handler() binds to the looper of the thread that calls onClick, which for a click is
        // the main thread. The action runs there 200 ms later, once per click.
        new Handler().postDelayed(new DelayedAction(this.action, this), 200L);
    }
}
