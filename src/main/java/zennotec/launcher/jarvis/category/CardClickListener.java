/*
 * Routes a tap on a category card to one of eight static handlers in
 * CategoryCardAdapter$CardViewHolder, chosen by the kind tag. Each handler receives the stored
 * holder and category plus the tapped view.
 */
package zennotec.launcher.jarvis.category;

import android.view.View;

/**
 * Click listener for a category card, dispatched by an {@code int} tag to one of the
 * {@link CategoryCardAdapter.CardViewHolder} click handlers with the holder and its {@link Category}.
 */
public final class CardClickListener implements View.OnClickListener {

    public final int kind;
    public final CategoryCardAdapter$CardViewHolder holder;
    public final Category category;

    public CardClickListener(int kind, CategoryCardAdapter$CardViewHolder holder, Category category) {
        this.kind = kind;
        this.holder = holder;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        // Kinds 0 to 6 each have their own handler. Every other value, including negatives, falls
        // to onOverflowClick, so an unknown tag never throws here.
        switch (kind) {
            case 0 -> CategoryCardAdapter$CardViewHolder.onFrameClick(holder, category, v);
            case 1 -> CategoryCardAdapter$CardViewHolder.onContainerClick(holder, category, v);
            case 2 -> CategoryCardAdapter$CardViewHolder.onGridClick(holder, category, v);
            case 3 -> CategoryCardAdapter$CardViewHolder.onIconClick(holder, category, v);
            case 4 -> CategoryCardAdapter$CardViewHolder.onNameClick(holder, category, v);
            case 5 -> CategoryCardAdapter$CardViewHolder.onEmptySlotClick(holder, category, v);
            case 6 -> CategoryCardAdapter$CardViewHolder.onSmallGridClick(holder, category, v);
            default -> CategoryCardAdapter$CardViewHolder.onOverflowClick(holder, category, v);
        }
    }
}
