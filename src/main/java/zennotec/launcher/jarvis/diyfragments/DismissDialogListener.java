/*
 * Handles a dialog button press according to an index: indices 0, 1 and 2 dismiss the dialog, and
 * any other index does nothing and leaves it open. The button id passed to onClick is not read.
 */
package zennotec.launcher.jarvis.diyfragments;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final int index;

    public DismissDialogListener(int i) {
        this.index = i;
    }

    // No-op click handler.
    private final void ignoreClick(DialogInterface dialogInterface, int i) {}

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.index) {
            case 0:
                dialogInterface.dismiss();
                return;
            case 1:
                dialogInterface.dismiss();
                return;
            case 2:
                dialogInterface.dismiss();
                return;
            default:
                return;
        }
    }
}
