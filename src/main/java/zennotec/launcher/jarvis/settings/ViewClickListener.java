package zennotec.launcher.jarvis.settings;

import android.view.View;
import android.widget.TextView;

/**
 * Tap on a category tab of the live wallpaper screen (mode 4): the tab becomes the highlighted one
 * and the grid is filtered to its category.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final LiveWallpaperActivity activity;
    public final TextView tab;
    public final String tabName;
    public final int mode;

    public ViewClickListener(LiveWallpaperActivity activity, TextView tab, String tabName, int mode) {
        this.activity = activity;
        this.tab = tab;
        this.tabName = tabName;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        // Only mode 4 acts; other modes ignore the tap.
        switch (mode) {
            case 4:
                // No tab is selected before the first tap. After that, the old tab gets the plain
                // style back before the new one is highlighted.
                if (activity.selectedTab != null) {
                    activity.styleTab(activity.selectedTab);
                }
                activity.selectedTab = tab;
                activity.highlightTab(tab);
                activity.filterWallpapers(tabName);
                break;
        }
    }
}
