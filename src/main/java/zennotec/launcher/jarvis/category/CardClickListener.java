package zennotec.launcher.jarvis.category;

import android.view.View;

/**
 * Click listener for a category card, dispatched by an {@code int} tag to one of the
 * {@link CategoryCardAdapter.CardViewHolder} click handlers with the holder and its {@link Category}.
 */
public final class CardClickListener implements View.OnClickListener {

    public final int kind;
    public final CategoryCardAdapter.CardViewHolder holder;
    public final Category category;

    public CardClickListener(int kind, CategoryCardAdapter.CardViewHolder holder, Category category) {
        this.kind = kind;
        this.holder = holder;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        // Tags 0 to 6 pick a specific handler. Any other value, not just 7, falls through to
        // onClickCard, so an unknown tag opens the card instead of failing.
        switch (kind) {
            case 0 -> CategoryCardAdapter.CardViewHolder.onClickName(holder, category, v);
            case 1 -> CategoryCardAdapter.CardViewHolder.onClickSmall(holder, category, v);
            case 2 -> CategoryCardAdapter.CardViewHolder.onClickItem(holder, category, v);
            case 3 -> CategoryCardAdapter.CardViewHolder.onClickBig(holder, category, v);
            case 4 -> CategoryCardAdapter.CardViewHolder.onClickGrid(holder, category, v);
            case 5 -> CategoryCardAdapter.CardViewHolder.onClickTile(holder, category, v);
            case 6 -> CategoryCardAdapter.CardViewHolder.onClickIcon(holder, category, v);
            default -> CategoryCardAdapter.CardViewHolder.onClickCard(holder, category, v);
        }
    }
}
