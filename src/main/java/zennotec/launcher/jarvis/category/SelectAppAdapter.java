/*
 * Lists apps for the picker, one horizontal row per entry. filtered starts as a copy of source,
 * and both the count and the bindings read only filtered, so a later change to source shows only
 * once filtered is rebuilt. Filling each row is handed to the holder's bind.
 */
package zennotec.launcher.jarvis.category;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** Adapter for the app picker list. */
public final class SelectAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final CategoryCardAdapter owner;
    public final List<SelectableApp> source;
    public final ArrayList<SelectableApp> filtered;
    /**
     * Not set by the constructor, so it is null until assigned.
     */
    public SelectionTarget selectionListener;

    public SelectAppAdapter(CategoryCardAdapter owner, List<SelectableApp> source) {
        this.owner = owner;
        this.source = source;
        // A shallow copy: both lists share the same SelectableApp objects, so changing selected on
        // one shows in the other.
        this.filtered = new ArrayList<>(source);
    }

    @Override
    public final int getItemCount() {
        return filtered.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(owner.context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(owner.dp(16), owner.dp(12), owner.dp(16), owner.dp(12));
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setBackgroundColor(Color.TRANSPARENT);
        row.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new CategoryCardAdapter$SelectAppAdapter$Holder(this, row);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryCardAdapter$SelectAppAdapter$Holder h =
                (CategoryCardAdapter$SelectAppAdapter$Holder) holder;
        // The position indexes filtered, not source.
        SelectableApp app = filtered.get(position);
        h.bind(app);
    }
}
