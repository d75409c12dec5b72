/*
 * Lays out the wallpaper grid with ad rows mixed in by position arithmetic: getViewType marks
 * every 13th position as an ad, itemAt maps other positions back to list indexes, and getItemCount
 * adds one ad per full block of twelve wallpapers. onCreateViewHolder picks the holder by view
 * type and onBindViewHolder either loads a new banner or fills a wallpaper cell. showAds is fixed
 * when the adapter is built.
 */
package zennotec.launcher.jarvis.diyfragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import snackbar.ShortcutClickListener;
import zennotec.launcher.jarvis.AdHideAction;
import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.R;
import zennotec.launcher.jarvis.utils.ServerUrl;

/**
 * Wallpaper grid adapter. Unless the user is ad-free, every AD_EVERY wallpapers are followed by a
 * full-width ad row (view type 1, three spans in WallpaperSpanLookup). A tap on a wallpaper goes to
 * ShortcutClickListener 3 (price check, then download).
 */
public final class WallpaperAdapter extends RecyclerView.Adapter {
    public static final int AD_EVERY = 12;
    /** Previews are on the host the wallpapers are downloaded from. */
    public static final String PREVIEW_BASE = "https://assets.example/";

    public final WallpaperActivity activity;
    public final ArrayList<WallpaperItem> items;
    public final boolean showAds;

    public WallpaperAdapter(WallpaperActivity activity, ArrayList<WallpaperItem> items) {
        this.activity = activity;
        this.items = items;
        this.showAds = !JarvisUtils.isAdFree(activity);
    }

    /** 1 for an ad row, 0 for a wallpaper. */
    public final int getViewType(int position) {
        // With AD_EVERY at 12 the period is 13: positions 12, 25, 38 and so on are ads and all
        // others are wallpapers.
        return showAds && (position + 1) % (AD_EVERY + 1) == 0 ? 1 : 0;
    }

    /** The wallpaper shown at a grid position (ad rows before it are skipped). */
    public final WallpaperItem itemAt(int position) {
        // Subtracts the ads before the position: position 13 gives 13 - 14/13 = 12, and position
        // 26 gives 26 - 27/13 = 24.
        return items.get(showAds ? position - (position + 1) / (AD_EVERY + 1) : position);
    }

    @Override
    public final int getItemCount() {
        // An ad follows each full block of twelve, including at the end: 24 items give 26
        // positions with ads at 12 and 25, while 11 items give none.
        return items.size() + (showAds ? items.size() / AD_EVERY : 0);
    }

    @Override
    public final int getItemViewType(int position) {
        return getViewType(position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            return new WallpaperActivity$WallpaperAdapter$AdViewHolder(this, inflater.inflate(R.layout.wallpaper_ad_item, parent, false));
        }
        return new WallpaperActivity$WallpaperAdapter$WallpaperViewHolder(this, inflater.inflate(R.layout.wallpaper_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof WallpaperActivity$WallpaperAdapter$AdViewHolder) {
            WallpaperActivity$WallpaperAdapter$AdViewHolder adHolder = (WallpaperActivity$WallpaperAdapter$AdViewHolder) viewHolder;
            adHolder.adProgress.setVisibility(View.VISIBLE);
            // A recycled ad holder may still hold its previous banner, so the container is cleared
            // before a new AdView is added; a new banner is requested on every bind.
            adHolder.adContainer.removeAllViews();
            AdView adView = new AdView(activity);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            adView.setAdListener(new AdHideAction(1, adHolder));
            adHolder.adContainer.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
            return;
        }
        WallpaperActivity$WallpaperAdapter$WallpaperViewHolder holder = (WallpaperActivity$WallpaperAdapter$WallpaperViewHolder) viewHolder;
        WallpaperItem item = itemAt(position);
        Glide.with(activity).load(ServerUrl.of(PREVIEW_BASE + item.previewPath)).into(holder.wallImage);
        // The price is compared ignoring case: any value other than free shows the lock.
        boolean free = item.price.equalsIgnoreCase("free");
        holder.lockImage.setVisibility(free ? View.GONE : View.VISIBLE);
        holder.priceText.setText(item.price);
        holder.priceText.setTypeface(activity.typeface);
        holder.sizeText.setText(item.sizeMb + " MB");
        holder.sizeText.setTypeface(activity.typeface);
        // The click listener gets this adapter and the bound item itself, not the grid position.
        holder.itemView.setOnClickListener(new ShortcutClickListener(this, 3, item));
    }
}
