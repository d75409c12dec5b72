/*
 * Runnable that puts a prepared title and icon on a bottom-sheet dialog, shows it, and then passes
 * the dialog, its container and the flag/key/value triple to AppPopupHelper.fillActionMenu to
 * build the action menu. All inputs are captured at construction, so the task can be posted and
 * run later; if the activity has finished or been destroyed by then, nothing happens, not even the
 * menu fill.
 */
package zennotec.launcher.jarvis;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.makeramen.roundedimageview.RoundedImageView;

public final class DialogUpdateTask implements Runnable
{
    public final Activity activity;
    public final TextView titleView;
    public final String title;
    public final RoundedImageView iconView;
    public final Drawable iconDrawable;
    public final BottomSheetDialog dialog;
    public final LinearLayout container;

    // Parameters needed for the delegation logic
    public final int flag;
    public final String key;
    public final String value;

    public DialogUpdateTask(Activity activity, TextView titleView, String title,
                            RoundedImageView iconView, Drawable iconDrawable,
                            BottomSheetDialog dialog, LinearLayout container,
                            int flag, String key, String value) {
        this.activity = activity;
        this.titleView = titleView;
        this.title = title;
        this.iconView = iconView;
        this.iconDrawable = iconDrawable;
        this.dialog = dialog;
        this.container = container;
        this.flag = flag;
        this.key = key;
        this.value = value;
    }

    @Override
    public final void run() {
        // Only update while the activity is still alive
        Activity act = this.activity;
        // Showing a dialog for an activity whose window is gone can throw, so both the finishing
        // and the destroyed states skip the whole update.
        if (!act.isFinishing() && !act.isDestroyed()) {

            // 1. Title Update
            TextView tv = this.titleView;
            // The title and icon are optional: a null view or a null drawable leaves what is
            // already there. The dialog has no null check and must be supplied.
            if (tv != null) {
                tv.setText(this.title);
            }

            // 2. Icon Update
            RoundedImageView icon = this.iconView;
            if (icon != null) {
                Drawable drawable = this.iconDrawable;
                if (drawable != null) {
                    icon.setImageDrawable(drawable);
                }
            }

            // 3. Show Dialog
            BottomSheetDialog dlg = this.dialog;
            // The dialog is shown before the menu is filled, so fillActionMenu receives a dialog
            // that is already on screen.
            dlg.show();

            // 4. Delegate Action Menu Creation
            AppPopupHelper.fillActionMenu(
                    act,
                    dlg,
                    this.container,
                    this.flag,
                    this.key,
                    this.value
            );
        }
    }
}
