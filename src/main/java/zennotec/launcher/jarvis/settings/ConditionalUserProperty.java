package zennotec.launcher.jarvis.settings;

import androidx.recyclerview.widget.GridLayoutManager;

import zennotec.launcher.jarvis.widgetpage.WidgetPageFragment;

/**
 * Span sizes of the grids that mix wide and narrow cells; mode picks the grid. Mode 1 is the live
 * wallpaper grid, where an ad row spans both columns; mode 2 is the widget page, where a widget
 * spans its own width, at most the 4 columns.
 */
public final class ConditionalUserProperty extends GridLayoutManager.SpanSizeLookup {
    public final int mode;
    public final Object host;

    public ConditionalUserProperty(int mode, Object host) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final int getSpanSize(int position) {
        // Any mode other than 1 is treated as the widget page.
        switch (mode) {
            case 1:
                LiveWallpaperActivity activity = (LiveWallpaperActivity) host;
                // An ad row fills both columns, so the wallpapers around it stay in pairs.
                return activity.adapter.getItemViewType(position) == LiveWallpaperHolder.TYPE_AD ? 2 : 1;
            default:
                WidgetPageFragment fragment = (WidgetPageFragment) host;
                // Capped so a widget never asks for more spans than the grid has; spanX 5 gives 4.
                return Math.min(fragment.widgetItems.get(position).getSpanX(), 4);
        }
    }
}
