/*
 * Tells a GridLayoutManager how many spans each wallpaper list item occupies, based on the view
 * type that WallpaperActivity's adapter reports for that position.
 */
package zennotec.launcher.jarvis.diyfragments;

import androidx.recyclerview.widget.GridLayoutManager;

public final class WallpaperSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final WallpaperActivity activity;
    public final int mode;

    public WallpaperSpanLookup(WallpaperActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    // Items of view type 1 take three spans, all others one.
    @Override
    public final int getSpanSize(int position) {
        switch (mode) {
            case 0:
                // activity.adapter is read on every call, so it must be assigned before the grid
                // lays out any items.
                return activity.adapter.getViewType(position) == 1 ? 3 : 1;
            default:
                return activity.adapter.getViewType(position) == 1 ? 3 : 1;
        }
    }
}
