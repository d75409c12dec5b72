package zennotec.launcher.jarvis.category;

import android.view.View;

/**
 * Long-click listener for a category card, dispatched by an {@code int} tag to one of the
 * {@link CategoryCardAdapter.CardViewHolder} long-click handlers with the holder and its {@link Category}.
 */
public final class CardLongClickListener implements View.OnLongClickListener {

    public final int kind;
    public final CategoryCardAdapter$CardViewHolder holder;
    public final Category category;

    public CardLongClickListener(int kind, CategoryCardAdapter$CardViewHolder holder, Category category) {
        this.kind = kind;
        this.holder = holder;
        this.category = category;
    }

    @Override
    public boolean onLongClick(View v) {
        // The handler's result is returned as-is, so the handler decides whether the long click is
        // consumed. Tags 0 to 2 are specific; any other value goes to the toast handler.
        return switch (kind) {
            case 0 -> CategoryCardAdapter$CardViewHolder.onSlotLongClick(holder, category, v);
            case 1 -> CategoryCardAdapter$CardViewHolder.onIconLongClick(holder, category, v);
            case 2 -> CategoryCardAdapter$CardViewHolder.onEmptySlotLongClick(holder, category, v);
            default -> CategoryCardAdapter$CardViewHolder.onSmallGridLongClick(holder, category, v);
        };
    }
}
