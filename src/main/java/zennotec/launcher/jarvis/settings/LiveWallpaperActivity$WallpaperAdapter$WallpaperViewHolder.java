/*
 * Caches the views of one wallpaper cell in the live wallpaper grid: the preview image, lock icon,
 * play button and watch-ad row. Each view is looked up once when the holder is built, so binding
 * code can set them without further lookups.
 */
package zennotec.launcher.jarvis.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import zennotec.launcher.jarvis.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class LiveWallpaperActivity$WallpaperAdapter$WallpaperViewHolder extends RecyclerView.ViewHolder {

    final LiveWallpaperHolder adapter;
    public TextView watchAdText;
    public RoundedImageView wallImg;
    public ImageView lockImage;
    public ImageView playButton;
    public LinearLayout watchAdLay;

    public LiveWallpaperActivity$WallpaperAdapter$WallpaperViewHolder(LiveWallpaperHolder wallpaperAdapter, View view) {
        super(view);
        this.adapter = wallpaperAdapter;

        wallImg = view.findViewById(R.id.wallpaperImage);

        lockImage = view.findViewById(R.id.lockIcon);
        playButton = view.findViewById(R.id.playButton);

        // The watch-ad row and its text are separate views, so the whole row can be shown or
        // hidden while the text inside it is set on its own.
        watchAdLay = view.findViewById(R.id.watchAdLay);
        watchAdText = view.findViewById(R.id.watchAdText);
    }
}
