/*
 * Opens one of two activities from the theme customization screen, picked by the index fixed at
 * construction. Index 0 opens the live wallpaper settings, and any other index opens the icon pack
 * screen. ThemeCustomizeFragment passes itself in, so startActivity runs from that fragment with
 * its stored context.
 */
package zennotec.launcher.jarvis.diyfragments;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import zennotec.launcher.jarvis.settings.LiveWallpaperActivity;

public final class ActivityLaunchClickListener implements View.OnClickListener {
    public final int index;
    public final ThemeCustomizeFragment fragment;

    public ActivityLaunchClickListener(ThemeCustomizeFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ThemeCustomizeFragment themeCustomizeFragment = this.fragment;
        // There is no range check: every index other than 0 falls through to the default branch.
        switch (this.index) {
            case 0: {
                Context context = themeCustomizeFragment.context;
                themeCustomizeFragment.startActivity(new Intent(context, LiveWallpaperActivity.class));
                return;
            }
            default: {
                Context context = themeCustomizeFragment.context;
                themeCustomizeFragment.startActivity(new Intent(context, IconPackActivity.class));
                return;
            }
        }
    }
}
