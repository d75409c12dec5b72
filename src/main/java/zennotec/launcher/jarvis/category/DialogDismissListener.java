package zennotec.launcher.jarvis.category;

import android.app.Dialog;
import android.content.DialogInterface;

/**
 * Dismiss listener of the category dialogs: modes 0 and 1 (name dialog, add-category dialog) clear
 * the fragment's dialog reference; any other mode drops the app picker from the adapter's open
 * dialogs.
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final Object owner;
    public final Dialog dialog;
    public final int mode;

    public DialogDismissListener(Object owner, Dialog dialog, int mode) {
        this.owner = owner;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Modes 0 and 1 expect a CategoryFragment as owner. Any other mode expects a
        // CategoryCardAdapter, and the cast throws otherwise.
        switch (mode) {
            case 0:
            case 1:
                CategoryFragment host = (CategoryFragment) owner;
                // The field is cleared only while it still points at this dialog, so a newer
                // dialog stored meanwhile stays referenced.
                if (host.dialog == dialog) {
                    host.dialog = null;
                }
                break;
            default:
                ((CategoryCardAdapter) owner).openDialogs.remove(dialog);
                break;
        }
    }
}
