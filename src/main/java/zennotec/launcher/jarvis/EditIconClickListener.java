/*
 * Opens the icon editor for one app from its options sheet. On tap, the sheet is dismissed, the
 * app's label is looked up, and EditIconActivity is started with the label, package, launch name
 * and a component string. Both branches build the same intent, so every type value behaves alike.
 */
package zennotec.launcher.jarvis;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import zennotec.launcher.jarvis.settings.EditIconActivity;

public final class EditIconClickListener implements View.OnClickListener {
    public final int type;
    public final BottomSheetDialog dialog;
    public final Activity activity;
    public final String packageName;
    public final String launchName;

    public EditIconClickListener(BottomSheetDialog mbDialog, Activity context, String str, String str2, int i) {
        this.type = i;
        this.dialog = mbDialog;
        this.activity = context;
        this.packageName = str;
        this.launchName = str2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                String str2 = this.packageName;
                // The sheet is dismissed before the editor starts, so it is no longer showing when
                // the user returns.
                this.dialog.dismiss();
                Activity activity = this.activity;
                Intent intent = new Intent(activity, EditIconActivity.class);
                PackageManager packageManager2 = activity.getPackageManager();
                String applicationLabel;
                // getApplicationInfo throws NameNotFoundException when no installed package has
                // this name; the label then falls back to the package name itself.
                try {
                    applicationLabel = packageManager2.getApplicationLabel(packageManager2.getApplicationInfo(str2, 0)).toString();
                } catch (PackageManager.NameNotFoundException unused) {
                    applicationLabel = str2;
                }
                intent.putExtra("appname", applicationLabel);
                String str3 = this.launchName;
                intent.putExtra("launchname", str3);
                intent.putExtra("packagename", str2);
                // Uses the same form as ComponentName.toString(): package "com.example.app" and
                // launch name "com.example.app.Main" give
                // "ComponentInfo{com.example.app/com.example.app.Main}".
                intent.putExtra("compareString", "ComponentInfo{" + str2 + "/" + str3 + "}");
                activity.startActivity(intent);
                return;
            }
            default: {
                String str4 = this.packageName;
                this.dialog.dismiss();
                Activity activity2 = this.activity;
                Intent intent2 = new Intent(activity2, EditIconActivity.class);
                PackageManager packageManager3 = activity2.getPackageManager();
                String applicationLabel;
                // Same lookup, fallback and extras as the type 0 branch.
                try {
                    applicationLabel = packageManager3.getApplicationLabel(packageManager3.getApplicationInfo(str4, 0)).toString();
                } catch (PackageManager.NameNotFoundException unused2) {
                    applicationLabel = str4;
                }
                intent2.putExtra("appname", applicationLabel);
                String str5 = this.launchName;
                intent2.putExtra("launchname", str5);
                intent2.putExtra("packagename", str4);
                intent2.putExtra("compareString", "ComponentInfo{" + str4 + "/" + str5 + "}");
                activity2.startActivity(intent2);
                return;
            }
        }
    }
}
