/*
 * Lets the user drag rows of a DialogAppAdapter to new positions. It moves the item in the
 * adapter's items list one adjacent swap at a time and sets the adapter's dismissed flag on every
 * move. While being dragged, the row is drawn at half alpha, and clearView restores it. A drag
 * that passes 20 px on either axis closes AppPopupHelper's popup.
 */
package zennotec.launcher.jarvis.category;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import zennotec.launcher.jarvis.AppPopupHelper;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Drag-to-reorder callback for the category dialog's app list: fades the dragged item, swaps
 * items in the adapter's list as it moves, marks the order as changed and dismisses the app
 * popup once a drag really moves.
 */
public final class ReorderCallback2 extends ItemTouchHelper.Callback {

    public final DialogAppAdapter adapter;

    public ReorderCallback2(DialogAppAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setAlpha(1.0f);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Movement flags: drag in all four directions, no swipe
        return 983055;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Movements up to 20 px, such as small jitter during a long press, leave the popup open.
        if (isCurrentlyActive && (Math.abs(dX) > 20f || Math.abs(dY) > 20f)) {
            if (AppPopupHelper.popupWindow != null && AppPopupHelper.popupWindow.isShowing()) {
                AppPopupHelper.popupWindow.dismiss();
            }
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();

        ArrayList<?> items = adapter.items;
        // Adjacent swaps shift the items between the two positions. Moving from 1 to 4 swaps
        // (1,2), (2,3) and (3,4), so the item ends at 4 and the old items 2 to 4 move up by one.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(items, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(items, i, i - 1);
            }
        }
        adapter.notifyItemMoved(fromPosition, toPosition);
        // The flag is set on every move, even one that later returns to its start, and it is never
        // reset here.
        adapter.dismissed.set(true);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // The half alpha stays until clearView sets it back to 1.
        if (actionState == 2) {
            viewHolder.itemView.setAlpha(0.5f);
        }
    }
}
