package zennotec.launcher.jarvis.category;

import android.view.View;

/**
 * Per-slot click listener of a category card: passes the holder, slot position and category to
 * {@link CategoryCardAdapter.CardViewHolder#onSlotClick}.
 */
public final class RemoveClickListener implements View.OnClickListener {

    public final CategoryCardAdapter$CardViewHolder holder;
    public final int position;
    public final Category category;

    public RemoveClickListener(int position, CategoryCardAdapter$CardViewHolder holder, Category category) {
        this.holder = holder;
        this.position = position;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        // position is fixed when the listener is built, so it stays the slot index from bind time
        // until a new listener is set.
        CategoryCardAdapter$CardViewHolder.onRemoveClick(holder, position, category, v);
    }
}
