/*
 * Handles the four buttons of the DIY color scheme page, chosen by the index fixed at
 * construction. Index 0 writes random colors into the shared theme settings through JarvisUtils
 * and then refreshes the fragment. Index 1 writes colors taken from the system wallpaper. Index 2
 * opens the color picker for color 1 with its current value, and any higher index does the same
 * for color 2.
 */
package zennotec.launcher.jarvis.diyfragments;

import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import zennotec.launcher.jarvis.DelayedAction;
import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.MainActivity;

import java.util.Random;

public final class ColorSchemeClickListener implements View.OnClickListener {
    public final int index;
    public final DiyThemeFragment fragment;

    public ColorSchemeClickListener(DiyThemeFragment diyThemeFragment, int i) {
        this.index = i;
        this.fragment = diyThemeFragment;
    }

    @Override
    public final void onClick(View view) {
        DiyThemeFragment diyThemeFragment = this.fragment;
        switch (this.index) {
            case 0:
                Random random = new Random();
                // Each channel is drawn from 0 to 255 at full alpha. mainColor feeds color 1, the
                // pulse and the saved background, and the second random color feeds the Jarvis
                // color and color 2.
                int mainColor = Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256));
                Random random2 = new Random();
                int rgb = Color.argb(255, random2.nextInt(256), random2.nextInt(256), random2.nextInt(256));
                // Background mode 2 is switched to 1 before the new colors are stored; the
                // wallpaper branch does the same step.
                if (MainActivity.getBackgroundMode(diyThemeFragment.context) == 2) {
                    MainActivity.setBackgroundMode(diyThemeFragment.context, 1);
                }
                JarvisUtils.setColor1(diyThemeFragment.context, mainColor);
                JarvisUtils.setJarvisColor(diyThemeFragment.context, rgb);
                JarvisUtils.setPulseColor(diyThemeFragment.context, mainColor);
                JarvisUtils.saveBackColor(diyThemeFragment.context, mainColor);
                JarvisUtils.setColor2(diyThemeFragment.context, rgb);
                diyThemeFragment.applyThemeColors();
                return;
            case 1:
                // getWallpaperColors can return null, for example with no wallpaper colors
                // available; in that case nothing is written and the method returns.
                WallpaperColors wallpaperColors = WallpaperManager.getInstance(diyThemeFragment.context).getWallpaperColors(WallpaperManager.FLAG_SYSTEM);
                if (wallpaperColors != null) {
                    // Without a primary color, the stored colors stay as they were, but the mode
                    // change, the hidden button and the delayed action below still run.
                    if (wallpaperColors.getPrimaryColor() != null) {
                        int argb = wallpaperColors.getPrimaryColor().toArgb();
                        JarvisUtils.setColor1(diyThemeFragment.context, argb);
                        JarvisUtils.setJarvisColor(diyThemeFragment.context, argb);
                        JarvisUtils.setPulseColor(diyThemeFragment.context, argb);
                        JarvisUtils.saveBackColor(diyThemeFragment.context, argb);
                        JarvisUtils.setColor2(diyThemeFragment.context, Color.parseColor("#efefef"));
                    }
                    if (MainActivity.getBackgroundMode(diyThemeFragment.context) == 2) {
                        MainActivity.setBackgroundMode(diyThemeFragment.context, 1);
                    }
                    diyThemeFragment.secondButton.setVisibility(View.GONE);
                    // After 500 ms, a DelayedAction with code 15 runs on the calling thread's
                    // Looper, holding this listener.
                    new Handler().postDelayed(new DelayedAction(15, this), 500);
                    return;
                }
                return;
            case 2:
                diyThemeFragment.showColorPickerDialog(1, JarvisUtils.getColor1(diyThemeFragment.context));
                return;
            default:
                diyThemeFragment.showColorPickerDialog(2, JarvisUtils.getColor2(diyThemeFragment.context));
                return;
        }
    }
}
