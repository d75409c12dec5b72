/*
 * Starts an app in response to a launcher tap, trying several routes in order. An open app popup
 * is only dismissed, two special package strings open the settings screen or move the home pager,
 * and locked packages go to a password screen. Otherwise the component is checked as enabled and
 * started through LauncherApps for the given or current user, with a clip-reveal animation from
 * the anchor view. If that path throws, an explicit MAIN/LAUNCHER intent is tried, then the
 * package's own launch intent.
 */
package app.apps;

import android.app.ActivityOptions;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.os.UserHandle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import zennotec.launcher.jarvis.AppPopupHelper;
import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.DeferredActionRunnable;
import zennotec.launcher.jarvis.HomeFragment;
import zennotec.launcher.jarvis.MainActivity;
import zennotec.launcher.jarvis.R;
import zennotec.launcher.jarvis.settings.SettingsPage;
import zennotec.launcher.jarvis.utils.AppLockerPass;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Holds only the static launchApp entry point.
 */
public abstract class AppLauncher {
    /**
     * Launch app.
     *
     * @param context the context
     * @param pkgName the package name
     * @param clzName the class name
     * @param user    the user
     * @param anchor  the anchor view used for the launch animation
     */
    public static void launchApp(Context context, String pkgName, String clzName, UserHandle user, View anchor) {
        Log.e("launch_app", pkgName + "  " + clzName);

        // A tap while the popup is showing only closes it; nothing is launched on that tap.
        if (AppPopupHelper.popupWindow != null && AppPopupHelper.popupWindow.isShowing()) {
            AppPopupHelper.dismissPopup();
            return;
        }

        if ("orbit_settings_shortcut".equals(pkgName)) {
            Intent intent = new Intent(context, SettingsPage.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }

        if ("orbit_diy_shortcut".equals(pkgName)) {
            ViewPager vp = MainActivity.viewPager;
            if (vp != null) {
                // Moves the pager to page 1 with a smooth scroll.
                vp.setCurrentItem(1, true);
                if (HomeFragment.slidingPanel != null) {
                    HomeFragment.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
                // Runs DeferredActionRunnable with code 3 on this thread's looper 350 ms later,
                // after the page change and panel collapse requested above.
                new Handler().postDelayed(new DeferredActionRunnable(context, 3), 350);
            }
            return;
        }

        // Locked packages go to the password screen with the package name as an extra, and no
        // launch happens here.
        if (JarvisUtils.getLockedApps(context).contains(pkgName)) {
            Intent shortcutIntent = new Intent(context, AppLockerPass.class);
            shortcutIntent.putExtra("package_name", pkgName);
            shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(shortcutIntent);
            return;
        }

        // A null user falls back to the calling process's own user.
        UserHandle targetUser = user != null ? user : Process.myUserHandle();
        ComponentName component = new ComponentName(pkgName, clzName);

        Bundle optsBundle = null;
        Rect chip = null;

        try {
            int state = context.getPackageManager().getComponentEnabledSetting(component);
            // Both disabled states stop here with a toast, while the default and enabled states
            // continue.
            if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER) {
                Toast.makeText(context, context.getString(R.string.open_failed6), Toast.LENGTH_SHORT).show();
                return;
            }

            if (targetUser != null) {
                LauncherApps la = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
                // A disabled or missing activity for this user shows open_failed1 and returns
                // without trying the intent routes below.
                if (la != null && la.isActivityEnabled(component, targetUser)) {
                    if (anchor != null) {
                        int[] pos = new int[2];
                        anchor.getLocationOnScreen(pos);
                        // Screen bounds of the anchor: an icon at (100, 400) sized 48x48 gives
                        // Rect(100, 400, 148, 448), passed as the launch source bounds.
                        chip = new Rect(pos[0], pos[1], pos[0] + anchor.getWidth(), pos[1] + anchor.getHeight());

                        // Reveal starts at the anchor's top-left corner with its measured size, so
                        // the new window grows out of the tapped view.
                        ActivityOptions safeOpenAnimation = ActivityOptions.makeClipRevealAnimation(
                                anchor, 0, 0, anchor.getMeasuredWidth(), anchor.getMeasuredHeight()
                        );
                        optsBundle = safeOpenAnimation.toBundle();
                    }

                    la.startMainActivity(component, targetUser, chip, optsBundle);
                    return;
                } else {
                    Toast.makeText(context, context.getString(R.string.open_failed1), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        } catch (Exception e) {
            // Any exception here, such as an unknown component, falls through to the plain intent
            // launch below.
            Log.e("LaunchApp", "Failed to launch via LauncherApps: " + e.getMessage());
        }

        try {
            Intent launchIntent = new Intent(Intent.ACTION_MAIN);
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            launchIntent.setComponent(component);
            // NEW_TASK is required when context is not an Activity.
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

            context.startActivity(launchIntent);

            return;
        } catch (Exception e) {
            try {
                // Last resort uses the package's own launcher intent and ignores clzName; null
                // means the package has no launcher activity.
                Intent alt = context.getPackageManager().getLaunchIntentForPackage(pkgName);
                if (alt != null) {
                    context.startActivity(alt);
                } else {
                    Toast.makeText(context, context.getString(R.string.open_failed1), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e2) {
                // Failures here are only logged, and the user sees no message.
                Log.e("LaunchApp", "Fallback launch failed: " + e2.getMessage());
            }
        }
    }
}
