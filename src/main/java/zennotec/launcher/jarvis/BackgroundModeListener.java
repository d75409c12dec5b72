/*
 * Saves the background mode picked in a radio group, then asks MainActivity to redraw its
 * background.
 */
package zennotec.launcher.jarvis;

import android.widget.RadioGroup;

public final class BackgroundModeListener implements RadioGroup.OnCheckedChangeListener {
    public final MainActivity activity;
    public final int defaultMode;

    public BackgroundModeListener(MainActivity mainActivity, int i) {
        this.activity = mainActivity;
        this.defaultMode = i;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        MainActivity mainActivity = this.activity;
        // Maps bg_image to 0, bg_random to 1, bg_slideshow to 2 and any other id to defaultMode;
        // e.g. checking bg_slideshow stores 2.
        int i = 1;
        if (checkedId == R.id.bg_image) {
            i = 0;
        } else if (checkedId != R.id.bg_random) {
            i = checkedId == R.id.bg_slideshow ? 2 : this.defaultMode;
        }
        mainActivity.getSharedPreferences("orbit_background_prefs", 0).edit().putInt("key_background_mode", i).apply();
        // The mode is read back through MainActivity after the write, and for any value other than
        // 2 the wallpaper helper runs with false before the refresh.
        if (MainActivity.getBackgroundMode(mainActivity.context) != 2) {
            JarvisUtils.setWallpaperOrBack(mainActivity.context, false);
        }
        mainActivity.refreshBackground("");
    }
}
