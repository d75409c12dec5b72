package zennotec.launcher.jarvis.diyfragments;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import zennotec.launcher.jarvis.R;

/**
 * Full-width ad row of the wallpaper grid: the container the banner goes into and the spinner shown
 * while it loads (AdHideAction hides both when no ad comes).
 */
public class WallpaperActivity$WallpaperAdapter$AdViewHolder extends RecyclerView.ViewHolder {

    final WallpaperAdapter adapter;
    public ViewGroup adContainer;
    public View adProgress;

    /**
     * The views are looked up once. Each bind shows adProgress again and empties adContainer, so a
     * reused row starts over.
     */
    public WallpaperActivity$WallpaperAdapter$AdViewHolder(WallpaperAdapter wallpaperAdapter, View view) {
        super(view);
        this.adapter = wallpaperAdapter;
        adContainer = view.findViewById(R.id.wallpaper_ad_container);
        adProgress = view.findViewById(R.id.wallpaper_ad_progress);
    }
}
