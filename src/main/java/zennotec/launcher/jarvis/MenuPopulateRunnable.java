/*
 * Fills and shows an app options bottom sheet when run as a Runnable with the app's title and icon
 * already loaded. It sets the title and icon, shows the sheet, then adds seven option rows and
 * gives each its own listener. The package name, sheet and activity are passed on so every action
 * can dismiss the sheet and act on the same app.
 */
package zennotec.launcher.jarvis;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public final class MenuPopulateRunnable implements Runnable {
    public final FolderFragment owner;
    public final Activity activity;
    public final TextView titleView;
    public final String title;
    public final RoundedImageView iconView;
    public final Drawable icon;
    public final BottomSheetDialog dialog;
    public final LinearLayout container;
    public final int index;
    public final String packageName;
    public final String label;

    public MenuPopulateRunnable(FolderFragment folderFragment, Activity context, TextView textView, String str, RoundedImageView roundedImageView, Drawable drawable, BottomSheetDialog mbDialog, LinearLayout linearLayout, int appPosition, String str2, String str3) {
        this.owner = folderFragment;
        this.activity = context;
        this.titleView = textView;
        this.title = str;
        this.iconView = roundedImageView;
        this.icon = drawable;
        this.dialog = mbDialog;
        this.container = linearLayout;
        this.index = appPosition;
        this.packageName = str2;
        this.label = str3;
    }

    @Override
    public final void run() {
        FolderFragment folderFragment = this.owner;
        Activity activity = this.activity;
        // Does no work when the activity is finishing or destroyed, since showing a dialog for
        // such an activity can throw a window token error.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            TextView textView = this.titleView;
            if (textView != null) {
                textView.setText(this.title);
            }
            RoundedImageView roundedImageView = this.iconView;
            // Title and icon are each optional; a null view or a null drawable leaves that part
            // unchanged.
            if (!(roundedImageView == null || this.icon == null)) {
                roundedImageView.setImageDrawable(this.icon);
            }
            BottomSheetDialog mbDialog = this.dialog;
            mbDialog.show();
            // Checked again after show, so rows and listeners are not built for an activity that
            // finished in the meantime.
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            ArrayList lockedApps = JarvisUtils.getLockedApps(activity);
            String str = this.packageName;
            boolean isLocked = lockedApps.contains(str);
            Resources resources = activity.getResources();
            // The lock row's label follows the current state: a package already in the locked list
            // gets the unlock text, otherwise the lock text. Only the uninstall row passes true as
            // the last argument.
            View createAppRow2 = FolderFragment.createAppRow(activity, resources.getDrawable(R.drawable.folder_opt_lock, null), isLocked ? R.string.folder_opt_unlock : R.string.folder_opt_lock, false);
            View createAppRow3 = FolderFragment.createAppRow(activity, activity.getResources().getDrawable(R.drawable.folder_opt_hide, null), R.string.folder_opt_hide, false);
            View createAppRow4 = FolderFragment.createAppRow(activity, activity.getResources().getDrawable(R.drawable.folder_opt_edit, null), R.string.folder_opt_edit_icon, false);
            View createAppRow5 = FolderFragment.createAppRow(activity, activity.getResources().getDrawable(R.drawable.folder_opt_app_info, null), R.string.folder_opt_app_info, false);
            View createAppRow6 = FolderFragment.createAppRow(activity, activity.getResources().getDrawable(R.drawable.folder_opt_play_store, null), R.string.folder_opt_play_store, false);
            View createAppRow7 = FolderFragment.createAppRow(activity, activity.getResources().getDrawable(R.drawable.folder_opt_remove, null), R.string.folder_opt_remove, false);
            View createAppRow8 = FolderFragment.createAppRow(activity, activity.getResources().getDrawable(R.drawable.folder_opt_uninstall, null), R.string.folder_opt_uninstall, true);
            LinearLayout linearLayout = this.container;
            // Rows appear in this order, so Play Store (row 6) is placed above app info (row 5)
            // although they are created the other way round.
            linearLayout.addView(createAppRow2);
            linearLayout.addView(createAppRow3);
            linearLayout.addView(createAppRow4);
            linearLayout.addView(createAppRow6);
            linearLayout.addView(createAppRow5);
            linearLayout.addView(createAppRow7);
            linearLayout.addView(createAppRow8);
            // The five-argument form gives holder = sheet, anchor = activity and payload =
            // package, as type 0 expects. The hide row uses the four-argument form, which is
            // always type 1.
            createAppRow2.setOnClickListener(new DialogActionListener(folderFragment, mbDialog, activity, str, 0));
            createAppRow3.setOnClickListener(new DialogActionListener(folderFragment, activity, mbDialog, str));
            // The label field is passed as the launch name, which the editor receives as
            // "launchname" and which also forms the component string.
            createAppRow4.setOnClickListener(new EditIconClickListener(mbDialog, activity, str, this.label, 0));
            createAppRow6.setOnClickListener(new AppMenuClickListener(mbDialog, activity, str, 1));
            // The app info row passes the package before the activity, unlike the other
            // AppMenuClickListener rows.
            createAppRow5.setOnClickListener(new AppMenuClickListener(mbDialog, str, activity, 2));
            // The remove row gets the app's position index rather than its package name.
            createAppRow7.setOnClickListener(new ClickActionHandler(folderFragment, mbDialog, activity, this.index));
            createAppRow8.setOnClickListener(new AppMenuClickListener(mbDialog, activity, str, 0));
        }
    }
}
