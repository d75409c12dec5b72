/*
 * Looks up the four views of a wallpaper cell once per holder; WallpaperAdapter.onBindViewHolder
 * then fills them for each item, loading the preview image, hiding the lock when the price is free
 * and writing the price and the size in MB.
 */
package zennotec.launcher.jarvis.diyfragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import zennotec.launcher.jarvis.R;

/**
 * One wallpaper cell: the preview, a lock shown on priced wallpapers, and the price and size.
 */
public class WallpaperActivity$WallpaperAdapter$WallpaperViewHolder extends RecyclerView.ViewHolder {

    final WallpaperAdapter adapter;
    public ImageView wallImage;
    public ImageView lockImage;
    public TextView priceText;
    public TextView sizeText;

    public WallpaperActivity$WallpaperAdapter$WallpaperViewHolder(WallpaperAdapter wallpaperAdapter, View view) {
        super(view);
        this.adapter = wallpaperAdapter;
        wallImage = view.findViewById(R.id.wallpaper_image);
        lockImage = view.findViewById(R.id.wallpaper_lock);
        priceText = view.findViewById(R.id.wallpaper_price);
        sizeText = view.findViewById(R.id.wallpaper_size);
    }
}
