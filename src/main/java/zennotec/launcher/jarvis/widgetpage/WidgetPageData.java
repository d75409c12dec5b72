/*
 * Binds a list of WidgetItem to RecyclerView cells. Each bind rebuilds its cell from scratch: it
 * sets the height from the screen width and spanY, hosts the app widget of a type 1 item whose
 * provider info is found, and adds a remove button in edit mode. Removal goes through removeAt,
 * which changes the list passed to the constructor, runs removeAction, notifies the RecyclerView
 * and asks the fragment held in pageCallback to save and refresh. The list is kept by reference,
 * so the caller and the adapter see the same entries.
 */
package zennotec.launcher.jarvis.widgetpage;

import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import zennotec.launcher.jarvis.MyApplication;
import zennotec.launcher.jarvis.R;

import analytics.ItemAction;

import app.analytics.CallbackAdapter;

import java.util.List;

/**
 * Adapter of the widget page. Each cell hosts the app widget of its item, spanX of the four
 * columns wide and spanY column widths high. In edit mode each cell shows a remove button.
 */
public final class WidgetPageData extends RecyclerView.Adapter<WidgetPageData.Holder> {
    public final Context context;
    public final List<WidgetItem> items;
    /**
     * Run on a removed item (releases its widget id).
     */
    public final ItemAction removeAction;
    /**
     * Holds the widget page fragment, which saves the list after a removal.
     */
    public final CallbackAdapter pageCallback;
    /**
     * Read only in onBindViewHolder, so a change shows on cells only as they are bound again.
     */
    public boolean editMode;

    public WidgetPageData(Context context, List<WidgetItem> items, ItemAction removeAction, CallbackAdapter pageCallback) {
        this.context = context;
        this.items = items;
        this.removeAction = removeAction;
        this.pageCallback = pageCallback;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout cell = new FrameLayout(context);
        // The width matches the parent; the height is replaced on every bind.
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(cell);
    }

    @Override
    public final void onBindViewHolder(Holder holder, int position) {
        WidgetItem item = items.get(position);
        FrameLayout cell = holder.cell;
        // Recycled cells still hold the previous item's host view and button. Clearing them stops
        // the views from stacking up.
        cell.removeAllViews();
        // Square cells: a quarter of the screen width per span.
        int cellSize = context.getResources().getDisplayMetrics().widthPixels / 4;
        // Example: widthPixels of 1080 gives cellSize 270, and spanY 2 gives a height of 540. Only
        // spanY is read here.
        ViewGroup.LayoutParams lp = cell.getLayoutParams();
        lp.height = cellSize * item.getSpanY();
        cell.setLayoutParams(lp);

        // Type 0 items, a missing manager or host, and an id with no provider info all leave the
        // cell empty but still sized.
        if (item.getType() == 1 && MyApplication.appWidgetManager != null && MyApplication.widgetHost != null) {
            AppWidgetProviderInfo info = MyApplication.appWidgetManager.getAppWidgetInfo(item.getAppWidgetId());
            if (info != null) {
                AppWidgetHostView hostView = MyApplication.widgetHost.createView(context, item.getAppWidgetId(), info);
                cell.addView(hostView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }

        if (editMode) {
            // The button's side is a quarter of a cell: 270 / 4 = 67 px.
            int size = cellSize / 4;
            ImageView remove = new ImageView(context);
            remove.setImageResource(R.drawable.ic_delete);
            remove.setColorFilter(Color.WHITE);
            FrameLayout.LayoutParams rp = new FrameLayout.LayoutParams(size, size);
            rp.gravity = Gravity.TOP | Gravity.END;
            cell.addView(remove, rp);
            // The position is read at click time, because earlier removals shift positions. A
            // detached holder yields NO_POSITION (-1), which removeAt ignores.
            remove.setOnClickListener(v -> removeAt(holder.getAdapterPosition()));
        }
    }

    public final void removeAt(int position) {
        // Rejects NO_POSITION and taps on a position that is already gone.
        if (position < 0 || position >= items.size()) return;
        WidgetItem removed = items.remove(position);
        // Steps run in a fixed order: the item leaves the list, its action runs, and only then is
        // the list saved, so the saved list no longer holds it.
        removeAction.onItemRemoved(removed);
        notifyItemRemoved(position);
        // Requires pageCallback.target to be a WidgetPageFragment; anything else throws
        // ClassCastException.
        WidgetPageFragment fragment = (WidgetPageFragment) pageCallback.target;
        fragment.saveWidgets();
        fragment.updateEmptyState();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final FrameLayout cell;

        public Holder(View view) {
            super(view);
            // The cast holds because onCreateViewHolder always passes a FrameLayout.
            this.cell = (FrameLayout) view;
        }
    }
}
