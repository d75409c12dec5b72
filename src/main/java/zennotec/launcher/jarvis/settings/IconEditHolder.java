package zennotec.launcher.jarvis.settings;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import zennotec.launcher.jarvis.R;
import zennotec.launcher.jarvis.diyfragments.ActionClickListener;

/**
 * Grid of the icons offered for one app in the icon editor: the app's own icon first, then the
 * matching icon of each installed pack. A tap applies the icon at that position
 * (ActionClickListener kind 2).
 */
public final class IconEditHolder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final EditIconActivity activity;
    public final Context context;
    public final ArrayList<Drawable> icons;

    public IconEditHolder(EditIconActivity activity, Context context, ArrayList<Drawable> icons) {
        this.activity = activity;
        this.context = context;
        this.icons = icons;
    }

    @Override
    public final int getItemCount() {
        // An empty list gives an empty grid.
        return icons.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EditIconActivity$QuickSettingsAdapter$MyViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_icon, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        EditIconActivity$QuickSettingsAdapter$MyViewHolder holder = (EditIconActivity$QuickSettingsAdapter$MyViewHolder) viewHolder;
        holder.imageView.setImageDrawable(icons.get(position));
        // A new listener on each bind, so a recycled view applies the icon at its current position
        // rather than the one it first showed.
        holder.singleList.setOnClickListener(new ActionClickListener(position, 2, this));
    }
}
