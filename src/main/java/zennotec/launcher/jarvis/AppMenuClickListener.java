/*
 * Each sheet row gets its own listener holding the sheet, the activity and the package. onClick
 * dismisses the sheet before any action, so the sheet never stays over the screen or toast that
 * follows. The two four-argument constructors differ only in argument order, and the
 * three-argument one fixes the mode to 6. Mode 6 and any other unmatched mode reach the default
 * branch.
 */
package zennotec.launcher.jarvis;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.internal.ads.ListStore;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

import theme.ThemeRefresher;
import zennotec.launcher.jarvis.utils.UninstallActivity;

/**
 * Rows of the app options sheets (home slot sheet of AppPopupHelper.fillActionMenu and the folder
 * app sheet of MenuPopulateRunnable). Every row first closes the sheet; mode picks the action for
 * the package: 0 and 3 uninstall, 1 its Play Store page, 2 the system app-info screen, 4 clear
 * the home slots that hold the app, 5 lock or unlock, 6 move, 7 share.
 */
public final class AppMenuClickListener implements View.OnClickListener {
    public final int mode;
    public final BottomSheetDialog dialog;
    public final Activity activity;
    public final String packageName;

    public AppMenuClickListener(BottomSheetDialog dialog, Activity activity, String packageName, int mode) {
        this.mode = mode;
        this.dialog = dialog;
        this.activity = activity;
        this.packageName = packageName;
    }

    /**
     * Same fields as the constructor above; only the order of the package and activity arguments
     * differs.
     */
    public AppMenuClickListener(BottomSheetDialog dialog, String packageName, Activity activity, int mode) {
        this.mode = mode;
        this.dialog = dialog;
        this.packageName = packageName;
        this.activity = activity;
    }

    public AppMenuClickListener(Activity activity, BottomSheetDialog dialog, String packageName) {
        this.mode = 6;
        this.activity = activity;
        this.dialog = dialog;
        this.packageName = packageName;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        String packageName = this.packageName;
        this.dialog.dismiss();
        switch (this.mode) {
            case 0:
            // Uninstalling goes through UninstallActivity, which receives the package under the
            // "package_name" extra.
            case 3: {
                Intent uninstall = new Intent(activity, UninstallActivity.class);
                uninstall.putExtra("package_name", packageName);
                activity.startActivity(uninstall);
                return;
            }
            case 1:
                JarvisUtils.openPlayStore(activity, packageName);
                return;
            case 7: {
                PackageManager pm = activity.getPackageManager();
                String label;
                try {
                    // If the package is not installed, the lookup throws and the package name
                    // stands in for the label, so sharing still works.
                    label = String.valueOf(pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)));
                } catch (PackageManager.NameNotFoundException e) {
                    label = packageName;
                }
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, label);
                // Example: the label "Notes" for package p.q gives the text "Notes", a new line,
                // and then the store details link ending in id=p.q.
                share.putExtra(Intent.EXTRA_TEXT, label + "\nhttps://play.google.com/store/apps/details?id=" + packageName);
                activity.startActivity(Intent.createChooser(share, activity.getString(R.string.transparent_share)));
                return;
            }
            case 2: {
                try {
                    Intent info = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    info.setData(Uri.parse("package:" + packageName));
                    activity.startActivity(info);
                } catch (ActivityNotFoundException e) {
                    // When no activity handles the per-app details screen, the general list of
                    // installed apps opens instead.
                    activity.startActivity(new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS"));
                }
                return;
            }
            case 4: {
                // Slots are "TAG_APP//package//..." entries; a slot that holds the app becomes
                // empty, so the other slots keep their positions.
                ListStore store = new ListStore(activity);
                ArrayList<String> home = store.getList("home_array_new");
                for (int i = 0; i < home.size(); i++) {
                    String[] parts = home.get(i).split("//");
                    // Example: "TAG_APP//p.q//x" splits into three parts, and parts[1] "p.q"
                    // matches the package "P.Q" because case is ignored; entries without "//" have
                    // one part and are skipped.
                    if (parts.length > 1 && parts[1].equalsIgnoreCase(packageName)) {
                        home.set(i, "TAG_EMPTY//TAG_EMPTY");
                    }
                }
                // The list is saved before the broadcast, so the home screen reads the cleared
                // slots when it reloads.
                store.putList("home_array_new", home);
                ThemeRefresher.reloadHomeScreen(activity);
                return;
            }
            case 5:
                // Locking and unlocking both go through this one toggle call in AppPopupHelper.
                AppPopupHelper.toggleAppLock(activity, packageName);
                return;
            default:
                // Home icons are moved by dragging them to another slot.
                Toast.makeText(activity, R.string.move_app_hint, Toast.LENGTH_SHORT).show();
        }
    }
}
