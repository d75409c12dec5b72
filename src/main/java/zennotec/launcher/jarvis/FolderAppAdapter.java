package zennotec.launcher.jarvis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.apps.AppEntry;

/**
 * Adapter for the apps inside a folder. Holders are bound from an externally owned list that must
 * not change without notice to the adapter.
 */
public final class FolderAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final ArrayList<AppEntry> items;

    public FolderAppAdapter(Context context, ArrayList<AppEntry> items) {
        this.context = context;
        this.items = items;
    }

    // --- K_2 Overrides ---

    // Item count
    @Override
    public final int getItemCount() {
        // Return size of items list
        return this.items.size();
    }

    // Binds one app entry to its holder
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FolderFragment$AppListAdapter$AppViewHolder h = (FolderFragment$AppListAdapter$AppViewHolder) holder;

        // Get Item Data
        AppEntry app = this.items.get(position);

        // 1. Icon
        h.icon.setImageDrawable(app.icon);

        // 2. Texts (Name)
        h.name.setText(app.label);



        // 3. Background Logic (Pinned State)
        if (app.pinned) {
            // Set background color if pinned
            h.itemView.setBackgroundColor(JarvisUtils.getColor1(this.context));
        } else {
            // Default transparent
            h.itemView.setBackgroundColor(0);
        }



        // 4. Text Mode Logic (Hide icon, change text size/color)
        if (JarvisUtils.isTextOnlyMode(this.context)) {
            h.icon.setVisibility(View.GONE);
            // SP 14
            h.name.setTextSize(2, 14.0f);
            h.name.setTextColor(JarvisUtils.getColor2(this.context));
        }

        // 5. Click Action
        h.itemView.setOnClickListener(
                new ItemClickListener(this, app, position, 1)
        );
    }

    // Creates a new holder
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate layout

        View v = LayoutInflater.from(this.context)
                .inflate(R.layout.item_single_app, parent, false);

        return new FolderFragment$AppListAdapter$AppViewHolder(this, v);
    }
}
