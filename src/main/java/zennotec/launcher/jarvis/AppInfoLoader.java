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
 * A Runnable responsible for loading an app's label and icon in the background
 * and then updating the UI on the main thread with the result.
 */
public final class AppInfoLoader implements Runnable {

    // ========================================================================
    // FIELDS
    // ========================================================================

    public final Activity activity;

    // Task-specific data passed from the calling method.
    public final String packageName;
    public final String activityName;
    public final TextView labelView;
    public final RoundedImageView iconView;
    public final BottomSheetDialog listener;
    public final LinearLayout contentLayout;
    public final int targetField;

    // ========================================================================
    // CONSTRUCTOR
    // ========================================================================

    public AppInfoLoader(
            AppCompatActivity activity,
            String packageName,
            String activityName,
            TextView labelView,
            RoundedImageView iconView,
            BottomSheetDialog listener,
            LinearLayout contentLayout,
            int targetField
    ) {
        this.activity = activity;
        this.packageName = packageName;
        this.activityName = activityName;
        this.labelView = labelView;
        this.iconView = iconView;
        this.listener = listener;
        this.contentLayout = contentLayout;
        this.targetField = targetField;
    }

    // ========================================================================
    // THREAD EXECUTION
    // ========================================================================

    @Override
    public final void run() {
        // Defaults to the empty-list string so the dialog still shows text when the package is not
        // installed.
        String appLabel = activity.getString(R.string.list_empty);
        Drawable appIcon = null;

        try {
            PackageManager pm = activity.getPackageManager();

            // Get the app's label
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            appLabel = pm.getApplicationLabel(appInfo).toString();

            // Load the preferred icon for this package and activity
            String iconPackPackage = JarvisUtils.getIconPackString(activity);
            appIcon = JarvisUtils.loadAppIcon(activity, packageName, activityName, iconPackPackage, null);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("MyPopUpWindow", "Package not found: " + packageName, e);
            appIcon = null;
        }

        // Schedule a UI update task on the main thread to display the data.
        new Handler(Looper.getMainLooper()).post(new DialogUpdateTask(
                activity, labelView, appLabel, iconView, appIcon,
                listener, contentLayout, targetField, packageName, activityName
        ));
    }
}
