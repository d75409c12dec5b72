/*
 * Supplies drag-to-reorder rules for two RecyclerView screens, chosen by mode: 0 works on a
 * CategoryFragment's card adapter and any other value on a WidgetPageFragment's items. Each move
 * shifts the dragged item one slot at a time in the backing list and notifies the adapter. When
 * the drag ends, the fragment saves the new order. Swiping is disabled.
 */
package zennotec.launcher.jarvis.category;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import zennotec.launcher.jarvis.widgetpage.WidgetPageData;
import zennotec.launcher.jarvis.widgetpage.WidgetPageFragment;

import java.util.Collections;
import java.util.List;

public final class ReorderCallback extends ItemTouchHelper.Callback {
    public final Fragment fragment;
    public final int swipeFlags;
    public final int dragFlags;
    public final int mode;

    /**
     * The fragment must be a CategoryFragment for mode 0 and a WidgetPageFragment for any other
     * mode, or the casts below throw ClassCastException.
     */
    public ReorderCallback(int mode, Fragment fragment) {
        this.mode=mode;
        this.fragment = fragment;
        this.swipeFlags=0;
        // up | down | left | right
        this.dragFlags=15;
    }


    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Packs flags in ItemTouchHelper's layout: drag in bits 16-23, swipe in bits 8-15, and
        // both combined in the idle byte. With drag 15 and swipe 0 this is 15 << 16 | 15 = 983055.
        return dragFlags << 16 | (swipeFlags << 8 | (swipeFlags | dragFlags));
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        switch (this.mode){
            case 0 : int fromPos = source.getAdapterPosition();
                int toPos = target.getAdapterPosition();
                CategoryCardAdapter adapter = ((CategoryFragment) fragment).adapter;

                // Adjacent swaps move the item while keeping the others in order: moving from 1 to
                // 3 swaps (1,2) then (2,3), so the items at 2 and 3 each shift up one place.
                if (toPos < fromPos) {
                    for (int i = fromPos; i > toPos; i--) {
                        Collections.swap(adapter.categories, i, i - 1);
                    }
                } else {
                    for (int i = fromPos; i < toPos; i++) {
                        Collections.swap(adapter.categories, i, i + 1);
                    }
                }
                // Notifies with the original pair of positions so the RecyclerView animates the
                // same move that was applied to the list.
                adapter.notifyItemMoved(fromPos, toPos);
                break;

            default:
                int fromPos2 = source.getAdapterPosition();
                int toPos2 = target.getAdapterPosition();
                WidgetPageData adapter2 = ((WidgetPageFragment) fragment).adapter;
                List list = adapter2.items;

                if (toPos2 < fromPos2) {
                    for (int i = fromPos2; i > toPos2; i--) {
                        Collections.swap(list, i, i - 1);
                    }
                } else {
                    for (int i = fromPos2; i < toPos2; i++) {
                        Collections.swap(list, i, i + 1);
                    }
                }
                adapter2.notifyItemMoved(fromPos2, toPos2);
        }
        // Every move is accepted.
        return true;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        switch (this.mode) {
            case 0:
                super.clearView(recyclerView, viewHolder);
                CategoryFragment fragm = (CategoryFragment) fragment;
                fragm.saveCategories();
                // Read after saving; a holder that is no longer bound reports NO_POSITION and is
                // skipped.
                int fromPosition = viewHolder.getAdapterPosition();
                if (fromPosition != RecyclerView.NO_POSITION) {
                    RecyclerView.Adapter adap = fragm.adapter;
                    // Rebinds the dropped card at its final position.
                    if (adap != null) adap.notifyItemChanged(fromPosition);
                }
                break;

            default:
                // Lets ItemTouchHelper reset the dragged view before the widget order is saved.
                super.clearView(recyclerView, viewHolder);
                ((WidgetPageFragment) fragment).saveWidgets();
                break;
        }
    }

}
