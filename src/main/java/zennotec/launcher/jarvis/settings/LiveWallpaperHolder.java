package zennotec.launcher.jarvis.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;

import app.tasks6.EventTask;

import zennotec.launcher.jarvis.ClickActionListener2;
import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.R;
import zennotec.launcher.jarvis.diyfragments.WallpaperItem;
import zennotec.launcher.jarvis.utils.ServerUrl;

/**
 * Grid adapter of the live wallpaper screen. Users who are not ad-free get an ad row after every
 * AD_INTERVAL wallpapers. A wallpaper cell shows its preview and, while locked, the lock and the
 * "watch ad" row; a tap downloads it or asks for the ad (ClickActionListener2 case 7).
 */
public final class LiveWallpaperHolder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_WALLPAPER = 0;
    public static final int TYPE_AD = 1;
    public static final int AD_INTERVAL = 6;
    public static final String FILES_BASE_URL = "https://launcher-files.example/";
    public static final String NATIVE_AD_UNIT = "ca-app-pub-0000000000000000/0000000000";

    public final LiveWallpaperActivity activity;
    public final ArrayList<WallpaperItem> items;
    /** One entry per grid position: a WallpaperItem, or null for an ad row. */
    public final ArrayList<WallpaperItem> rows = new ArrayList<>();

    public LiveWallpaperHolder(LiveWallpaperActivity activity, ArrayList<WallpaperItem> items) {
        this.activity = activity;
        this.items = items;
        // Ad-free status is read once here. A later change adds or removes ad rows only when a new
        // adapter is built.
        boolean withAds = !JarvisUtils.isAdFree(activity.self);
        for (int i = 0; i < items.size(); i++) {
            rows.add(items.get(i));
            // i + 1 is the number of wallpapers placed so far. With 13 wallpapers the rows are 6
            // wallpapers, an ad, 6 wallpapers, an ad and 1 wallpaper, 15 in all. When the count is
            // a multiple of 6, the last row is an ad.
            if (withAds && (i + 1) % AD_INTERVAL == 0) {
                rows.add(null);
            }
        }
    }

    @Override
    public final int getItemCount() {
        return rows.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // A null entry marks an ad row; ConditionalUserProperty uses this type to give it both
        // columns.
        return rows.get(position) == null ? TYPE_AD : TYPE_WALLPAPER;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_AD) {
            return new LiveWallpaperActivity$WallpaperAdapter$AdViewHolder(this, inflater.inflate(R.layout.item_live_wallpaper_ad, parent, false));
        }
        return new LiveWallpaperActivity$WallpaperAdapter$WallpaperViewHolder(this, inflater.inflate(R.layout.item_live_wallpaper, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        WallpaperItem item = rows.get(position);
        if (item == null) {
            LiveWallpaperActivity$WallpaperAdapter$AdViewHolder adHolder = (LiveWallpaperActivity$WallpaperAdapter$AdViewHolder) viewHolder;
            // EventTask kind 5 puts the loaded native ad into the slot; without an ad the slot stays empty.
            new AdLoader.Builder(activity, NATIVE_AD_UNIT)
                    .forNativeAd(new EventTask(adHolder.adContainer, 5, LayoutInflater.from(activity)))
                    .build()
                    .loadAd(new AdRequest.Builder().build());
            return;
        }
        LiveWallpaperActivity$WallpaperAdapter$WallpaperViewHolder holder = (LiveWallpaperActivity$WallpaperAdapter$WallpaperViewHolder) viewHolder;
        // The preview path is relative to FILES_BASE_URL, and ServerUrl may replace its host.
        Glide.with(activity).load(ServerUrl.of(FILES_BASE_URL + item.previewPath)).into(holder.wallImg);
        // Lock, watch-ad row and play button are set on every bind, because one holder is reused
        // for both locked and unlocked items.
        boolean unlocked = activity.isUnlocked(item);
        holder.lockImage.setVisibility(unlocked ? View.GONE : View.VISIBLE);
        holder.watchAdLay.setVisibility(unlocked ? View.GONE : View.VISIBLE);
        holder.playButton.setVisibility(unlocked ? View.VISIBLE : View.GONE);
        holder.watchAdText.setTypeface(activity.face);
        holder.itemView.setOnClickListener(new ClickActionListener2(this, item, 7, false));
    }
}
