/*
 * Lists FontItem entries in a RecyclerView and draws each row's name in its own typeface. Rows are
 * inflated from font_list_item_layout and wrapped in
 * FontsFragment$QuickSettingsAdapter$MyViewHolder. A tap creates an ActionClickListener of kind 0
 * with the row position, which saves font_<position> and refreshes the launcher through
 * owner.context. The order of items therefore decides which key each row stores.
 */
package zennotec.launcher.jarvis.diyfragments;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import zennotec.launcher.jarvis.R;

import java.util.List;

public final class FontsAdapter extends RecyclerView.Adapter {
    public final List items;
    /**
     * Supplies the context that ActionClickListener uses for saving and refreshing.
     */
    public final FontListFragment owner;

    public FontsAdapter(FontListFragment fontListFragment, List list) {
        this.owner = fontListFragment;
        this.items = list;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FontsFragment$QuickSettingsAdapter$MyViewHolder fontsFragment$QuickSettingsAdapter$MyViewHolder = (FontsFragment$QuickSettingsAdapter$MyViewHolder) viewHolder;
        List list = this.items;
        fontsFragment$QuickSettingsAdapter$MyViewHolder.widgetName.setText(((FontItem) list.get(i)).fontName);
        fontsFragment$QuickSettingsAdapter$MyViewHolder.widgetName.setTypeface(((FontItem) list.get(i)).typeface);
        ((FontItem) list.get(i)).getClass();
        // 8 is View.GONE, so the lock icon is hidden on every row.
        fontsFragment$QuickSettingsAdapter$MyViewHolder.lock_icon.setVisibility(8);
        // Each bind creates a fresh listener holding the current position, so a recycled row never
        // keeps an old index.
        fontsFragment$QuickSettingsAdapter$MyViewHolder.lay1.setOnClickListener(new ActionClickListener(i, 0, this));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        // attachToRoot is false because RecyclerView adds the row itself.
        return new FontsFragment$QuickSettingsAdapter$MyViewHolder(this, LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.font_list_item_layout, recyclerView, false));
    }
}
