/*
 * Holds the ad slot of one cell in the live wallpaper grid. It keeps the adapter that created it
 * and looks up the container view an ad is placed into.
 */
package zennotec.launcher.jarvis.settings;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import zennotec.launcher.jarvis.R;

public class LiveWallpaperActivity$WallpaperAdapter$AdViewHolder extends RecyclerView.ViewHolder {

    final LiveWallpaperHolder adapter;
    public ViewGroup adContainer;

    public LiveWallpaperActivity$WallpaperAdapter$AdViewHolder(LiveWallpaperHolder wallpaperAdapter, View view) {
        super(view);
        this.adapter = wallpaperAdapter;

        adContainer = view.findViewById(R.id.adContainer);
    }
}
