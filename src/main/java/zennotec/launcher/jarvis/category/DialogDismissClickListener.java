package zennotec.launcher.jarvis.category;

import android.app.Dialog;
import android.view.View;

/**
 * Click listener dispatched by an {@code int} tag: tags 0 and 1 dismiss the captured {@link Dialog};
 * any other tag toggles the check state of a select-app holder.
 */
public final class DialogDismissClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public DialogDismissClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        Object dialog = target;
        // Tags 0 and 1 behave the same. Any other tag needs target to be a
        // CategoryCardAdapter$SelectAppAdapter$Holder, or the cast throws.
        switch (kind) {
            case 0:
                ((Dialog) dialog).dismiss();
                break;
            case 1:
                ((Dialog) dialog).dismiss();
                break;
            default:
                CategoryCardAdapter$SelectAppAdapter$Holder.onRowClick(((CategoryCardAdapter$SelectAppAdapter$Holder) dialog), v);
        }
    }
}
