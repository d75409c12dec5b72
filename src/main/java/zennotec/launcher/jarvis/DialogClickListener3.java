/*
 * Click handler that closes a bottom sheet. Mode 0 always dismisses it; any other mode cancels it
 * only when the dialog is cancelable, showing and set to close on outside touch.
 */
package zennotec.launcher.jarvis;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogAccess;

public final class DialogClickListener3 implements View.OnClickListener {
    public final int mode;
    public final BottomSheetDialog dialog;

    public DialogClickListener3(BottomSheetDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                BottomSheetDialog dialog = this.dialog;
                // Returning early leaves a dialog that cannot be cancelled, or is not showing,
                // untouched.
                if (!BottomSheetDialogAccess.isCancelable(dialog) || !dialog.isShowing()) {
                    return;
                }
                // The dialog reads the theme's close-on-touch-outside flag once and caches it
                if (BottomSheetDialogAccess.closesOnTouchOutside(dialog)) {
                    dialog.cancel();
                    return;
                }
                return;
        }
    }
}
