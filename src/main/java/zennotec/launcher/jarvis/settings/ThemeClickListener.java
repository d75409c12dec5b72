/*
 * Applies a theme when its tile is tapped on ThemeActivity. Premium tiles, marked by a flag of
 * "true", open the prime dialog for users who are not ad-free and change nothing. Otherwise the
 * tap saves the theme key and moves the highlight from the previous tile to this one. For the
 * three known keys it also writes a preset palette and mode flags. It then posts SettingsRunnable
 * kinds 2 and 4, both after 500 ms: one reveals the content, the other refreshes the launcher and
 * then reopens the home screen.
 */
package zennotec.launcher.jarvis.settings;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.MyApplication;

public final class ThemeClickListener implements View.OnClickListener {

    public final ThemeActivity activity;
    public final Context context;
    /**
     * Compared with equalsIgnoreCase, so "TRUE" also marks a premium theme.
     */
    public final String flag;
    /**
     * Saved as selected_theme_string and matched, ignoring case, against default_theme,
     * text_only_theme and icon_sync_theme.
     */
    public final String themeKey;
    public final RelativeLayout layout;
    public final Dialog dialog;

    public ThemeClickListener(ThemeActivity themeActivity, ThemeActivity themeActivity2, String str, String str2, RelativeLayout relativeLayout, Dialog dialog) {
        this.activity = themeActivity;
        this.context = themeActivity2;
        this.flag = str;
        this.themeKey = str2;
        this.layout = relativeLayout;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The premium check runs before anything is posted or saved, so a blocked tap leaves the
        // theme and the highlight untouched.
        if (!JarvisUtils.isAdFree(this.context) && this.flag.equalsIgnoreCase("true")) {
            JarvisUtils.showPrimeDialog(this.context);
            return;
        }

        new Handler().postDelayed(new SettingsRunnable(2, this), 500L);

        JarvisUtils.animatePress(view);

        MyApplication.getPreferences(this.activity.activity).edit().putString("selected_theme_string", this.themeKey).apply();

        ThemeActivity themeActivity = this.activity;
        // selectedView must already point at a tile, since its background is replaced without a
        // null check.
        View view2 = themeActivity.selectedView;
        GradientDrawable background = androidx.recyclerview.widget.AppHelpers.plainDrawable(-16777216);
        // Corner radius is 3% of screen width and stroke width is 1/300 of it, both in integer
        // math: a 1080 px screen gives 32 and 3.
        background.setCornerRadius((themeActivity.screenWidth * 3) / 100);
        background.setStroke(themeActivity.screenWidth / 300, Color.parseColor("#111111"));
        view2.setBackground(background);
        themeActivity.highlightLayout(this.layout);
        // Remembered so the next tap can restore this tile's plain background.
        this.activity.selectedView = this.layout;

        if (this.themeKey.equalsIgnoreCase("default_theme")) {

            // Each preset reuses color1 as the pulse color and the saved back color, and switches
            // the wallpaper off.
            int color1 = Color.parseColor("#6C878F");
            int color2 = Color.parseColor("#E82E13");
            int color3 = Color.parseColor("#6C878F");

            MyApplication.getPreferences(this.context).edit().putBoolean("text_only_mode", false).apply();

            JarvisUtils.setColor1(this.context, color1);
            JarvisUtils.setColor2(this.context, color2);
            JarvisUtils.setJarvisColor(this.context, color3);
            JarvisUtils.setPulseColor(this.context, color1);
            JarvisUtils.setWallpaperOrBack(this.context, false);
            JarvisUtils.saveBackColor(this.context, color1);

            MyApplication.getPreferences(this.context).edit().putBoolean("icon_sync_mode", false).apply();
            MyApplication.getPreferences(this.context).edit().putBoolean("isShowAppNameHome", false).apply();

            this.dialog.dismiss();

        } else if (this.themeKey.equalsIgnoreCase("text_only_theme")) {

            int color1 = Color.parseColor("#514A4E");
            int color2 = Color.parseColor("#55EA7A");
            int color3 = Color.parseColor("#514A4E");


            JarvisUtils.setColor1(this.context, color1);
            JarvisUtils.setColor2(this.context, color2);
            JarvisUtils.setJarvisColor(this.context, color3);
            JarvisUtils.setPulseColor(this.context, color1);
            JarvisUtils.setWallpaperOrBack(this.context, false);
            JarvisUtils.saveBackColor(this.context, color1);

            // text_only_mode is true only in this preset; the other two presets write false.
            MyApplication.getPreferences(this.context).edit().putBoolean("text_only_mode", true).apply();

            MyApplication.getPreferences(this.context).edit().putBoolean("icon_sync_mode", false).apply();
            MyApplication.getPreferences(this.context).edit().putBoolean("isShowAppNameHome", false).apply();

            this.dialog.dismiss();

        } else if (this.themeKey.equalsIgnoreCase("icon_sync_theme")) {

            int color1 = Color.parseColor("#37729E");
            int color2 = Color.parseColor("#8493B5");
            int color3 = Color.parseColor("#8493B5");

            MyApplication.getPreferences(this.context).edit().putBoolean("text_only_mode", false).apply();

            JarvisUtils.setColor1(this.context, color1);
            JarvisUtils.setColor2(this.context, color2);
            JarvisUtils.setJarvisColor(this.context, color3);
            JarvisUtils.setPulseColor(this.context, color1);
            JarvisUtils.setWallpaperOrBack(this.context, false);
            JarvisUtils.saveBackColor(this.context, color1);

            // Only this preset turns on app names on the home screen and icon sync; the others set
            // both to false.
            MyApplication.getPreferences(this.context).edit().putBoolean("isShowAppNameHome", true).apply();
            MyApplication.getPreferences(this.context).edit().putBoolean("icon_sync_mode", true).apply();

            this.dialog.dismiss();

        }

        // Posted even for a key with no preset; in that case only the key was saved and the dialog
        // stays open.
        new Handler().postDelayed(new SettingsRunnable(4, this.activity), 500L);

    }
}
