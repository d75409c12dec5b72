/*
 * Resolves an installed app's label and icon for one folder entry and hands them to the UI thread.
 * run() asks the PackageManager for the label and loads the icon through JarvisUtils with the icon
 * pack name it was given. It then posts a MenuPopulateRunnable to the main looper, carrying the
 * label, icon, dialog, container and position, so any view work happens there.
 */
package zennotec.launcher.jarvis;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * One instance serves one folder entry at one position and holds what the follow-up
 * MenuPopulateRunnable needs.
 */
public final class AppInfoLoader2 implements Runnable {
    public final Activity activity;

    public final LinearLayout container;
    public final BottomSheetDialog dialog;
    public final RoundedImageView iconView;
    public final TextView labelView;
    public final String packageName;
    public final int position;
    public final String b3AppIconPackName;

    public AppInfoLoader2(FolderFragment folderFragment, AppCompatActivity activity, String str, String str2, TextView textView, RoundedImageView roundedImageView, BottomSheetDialog bVar, LinearLayout linearLayout, int i) {
        this.owner = folderFragment;
        this.activity = activity;
        this.packageName = str;
        this.b3AppIconPackName = str2;
        this.labelView = textView;
        this.iconView = roundedImageView;
        this.dialog = bVar;
        this.container = linearLayout;
        this.position = i;
    }

    public final FolderFragment owner;

    @Override
    public final void run() {
        String str = this.packageName;
        String IconPackName = this.b3AppIconPackName;
        FolderFragment fragment = this.owner;
        // getClass() throws NullPointerException here if owner is null, before any package lookup
        // starts.
        fragment.getClass();
        Activity activity = this.activity;
        Drawable drawable;
        // Starts from the localized unknown-app string, so a missing package still yields a label
        // while the icon stays null.
        String appName = activity.getString(R.string.unknown_app);
        try {
            PackageManager packageManager = activity.getPackageManager();
            // Flag 128 is PackageManager.GET_META_DATA; a NameNotFoundException thrown here skips
            // both the real label and the icon load.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(str, 128);
            appName = packageManager.getApplicationLabel(applicationInfo).toString();
            String iconPackString = JarvisUtils.getIconPackString(activity);
            drawable = JarvisUtils.loadAppIcon(activity, str, IconPackName, iconPackString, null);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("MyPopUpWindow", "Package not found: " + str, e);
            drawable = null;
        }
        // A Handler bound to the main looper delivers the result on the UI thread whichever thread
        // ran this method.
        new Handler(Looper.getMainLooper()).post(new MenuPopulateRunnable(fragment, activity, this.labelView, appName, this.iconView, drawable, this.dialog, this.container, this.position, str, IconPackName));
    }
}
