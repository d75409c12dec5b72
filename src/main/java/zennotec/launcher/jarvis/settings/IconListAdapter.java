/*
 * Shows a grid of icons taken from an installed icon pack and hands taps back to the owning
 * ShowAllIcons screen. Each bind looks up the resources of the package named by
 * ShowAllIcons.packName. It then draws the drawable whose id is stored in the item's priority
 * field. A tap on the image goes to an ActionClickListener built with the row position and kind 3.
 */
package zennotec.launcher.jarvis.settings;

import zennotec.launcher.jarvis.R;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import zennotec.launcher.jarvis.diyfragments.ActionClickListener;

import java.util.ArrayList;

import app.apps.IconInfo;

public final class IconListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * A raw list; every element is cast to IconInfo when bound.
     */
    public final ArrayList items;
    public final Context context;
    public final ShowAllIcons icons;

    public IconListAdapter(ShowAllIcons icons, Context context, ArrayList items) {
        this.icons = icons;
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so RecyclerView pools holders
        // per position instead of sharing them between rows.
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ShowAllIcons$QuickSettingsAdapter$MyViewHolder holder = (ShowAllIcons$QuickSettingsAdapter$MyViewHolder) viewHolder;
        PackageManager packageManager = this.icons.getPackageManager();

        Resources res;

        try {
            // Looked up again on every bind. If the pack is not installed, res stays null and the
            // image is cleared.
            res = packageManager.getResourcesForApplication(ShowAllIcons.packName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            res = null;
        }

        try {
            // A missing resource id throws NotFoundException, which is logged and leaves the
            // holder showing whatever image it had before.
            Drawable drawable = res != null ? res.getDrawable(((IconInfo) this.items.get(i)).priority.intValue()) : null;

            holder.imageView.setImageDrawable(drawable);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        holder.imageView.setOnClickListener(new ActionClickListener(i, 3, this));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new ShowAllIcons$QuickSettingsAdapter$MyViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_icon_pack_icon, parent, false));
    }
}
