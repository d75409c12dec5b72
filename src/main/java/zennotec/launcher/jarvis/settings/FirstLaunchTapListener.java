/*
 * Marks the first-launch unread tip as seen once its target is clicked, by writing false to the
 * "first_launch_unread" preference so the tip is not offered again.
 */
package zennotec.launcher.jarvis.settings;

import android.content.SharedPreferences;

import com.getkeepsafe.taptargetview.TapTargetView;

public final class FirstLaunchTapListener extends TapTargetView.Listener {
    public final SharedPreferences preferences;

    public FirstLaunchTapListener(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final void onTargetClick(TapTargetView tapTargetView) {
        super.onTargetClick(tapTargetView);
        preferences.edit().putBoolean("first_launch_unread", false).apply();
    }
}
