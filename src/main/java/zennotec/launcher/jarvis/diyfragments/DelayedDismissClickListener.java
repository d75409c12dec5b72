/*
 * Defers a click on an icon-pack row: the listener keeps the owning activity, pack name, row
 * index, dialog and layout, then passes itself to DelayedAction code 17.
 */
package zennotec.launcher.jarvis.diyfragments;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import zennotec.launcher.jarvis.DelayedAction;

public final class DelayedDismissClickListener implements View.OnClickListener {
    public final IconPackActivity activity;
    public final Dialog dialog;
    public final LinearLayout layout;
    public final int index;
    public final String packName;

    public DelayedDismissClickListener(IconPackActivity activity, String packName, int index, Dialog
            dialog, LinearLayout layout) {
        this.activity = activity;
        this.packName = packName;
        this.index = index;
        this.dialog = dialog;
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        // new Handler() binds to the looper of the thread running onClick, so the action runs
        // there 100 ms later.
        new Handler().postDelayed(new DelayedAction(17, this), 100);
    }
}
