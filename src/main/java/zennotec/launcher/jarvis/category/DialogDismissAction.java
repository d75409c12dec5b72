package zennotec.launcher.jarvis.category;

import android.app.Dialog;
import android.view.View;

/**
 * {@link Runnable} dispatched by an {@code int} tag: 0 hides a card holder's remove button,
 * 1 dismisses a dialog, 2 shrinks a view, any other tag recomputes a
 * {@link DragDropWidgetGrid}'s cell size from its current size.
 */
public final class DialogDismissAction implements Runnable {

    public final int kind;
    public final Object fragment;

    public DialogDismissAction(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Object obj = fragment;
        switch (kind) {
            case 0: {
                CategoryCardAdapter$CardViewHolder.onRemoveFadeEnd((CategoryCardAdapter$CardViewHolder) obj);
                break;
            }
            case 1: {
                ((Dialog) obj).dismiss();
                break;
            }
            case 2: {
                ((View) obj).animate().scaleX(0.8f).scaleY(0.8f);
                break;
            }
            default: {
                // Integer division drops the remainder: 1000 px over 3 columns gives 333 px cells.
                // Before layout the size is 0, and zero columns or rows throw ArithmeticException.
                DragDropWidgetGrid instance = (DragDropWidgetGrid) obj;
                instance.cellWidth = instance.getWidth() / instance.columns;
                instance.cellHeight = instance.getHeight() / instance.rows;
            }
        }
    }
}
