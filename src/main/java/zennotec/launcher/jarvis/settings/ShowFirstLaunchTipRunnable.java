/*
 * Shows a one-time tap-target tip over the badge screen's target view that explains the unread
 * notification color. The tip appears only while the "first_launch_unread" preference is still
 * true, which is the default when it is unset. Clicking the tip hands off to
 * FirstLaunchTapListener, which clears that flag.
 */
package zennotec.launcher.jarvis.settings;

import android.content.SharedPreferences;

import zennotec.launcher.jarvis.MyApplication;
import zennotec.launcher.jarvis.R;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;

public final class ShowFirstLaunchTipRunnable implements Runnable {
    public final UnreadNotificationBadge badge;

    public ShowFirstLaunchTipRunnable(UnreadNotificationBadge context) {
        this.badge = context;
    }

    @Override
    public final void run() {
        UnreadNotificationBadge context = this.badge;
        // Returns early if the activity or target view is not set yet, because the tip needs the
        // view to anchor to and the activity to read preferences.
        if (context.activity == null || context.targetView == null) return;
        SharedPreferences prefs = MyApplication.getPreferences(context.activity);
        if (prefs.getBoolean("first_launch_unread", true) && context.activity != null) {
            // The tip is cancelable, so dismissing it without clicking the target leaves the flag
            // true and the tip will show again next time.
            TapTargetView.showFor(context, TapTarget.forView(context.targetView, context.getString(R.string.unread), context.getString(R.string.desc_notification_color)).outerCircleColor(R.color.notificationTipOuterCircleColor).targetCircleColor(android.R.color.white).textColor(android.R.color.white).titleTextSize(20).descriptionTextSize(16).cancelable(true).tintTarget(true), new FirstLaunchTapListener(prefs));
        }
    }
}
