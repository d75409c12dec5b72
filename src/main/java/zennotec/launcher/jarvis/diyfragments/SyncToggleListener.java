/*
 * Saves a wallpaper switch's checked state as a boolean preference as soon as it flips; mode 0
 * stores wallpaper_color_sync and any other mode stores wallpaper_blurr_sync.
 */
package zennotec.launcher.jarvis.diyfragments;

import android.widget.CompoundButton;

import zennotec.launcher.jarvis.MyApplication;

public final class SyncToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final int mode;
    public final WallpaperActivity activity;

    public SyncToggleListener(final WallpaperActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // No other work follows the save; apply writes in the background, but reads made right
        // after still see the new value in memory.
        switch (mode) {
            case 0:
                MyApplication.getPreferences(activity.activity).edit().putBoolean("wallpaper_color_sync", isChecked).apply();
                break;
            default:
                MyApplication.getPreferences(activity.activity).edit().putBoolean("wallpaper_blurr_sync", isChecked).apply();
                break;
        }
    }

}
