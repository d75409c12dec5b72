/*
 * Once the bottom sheet is shown, makes its container view transparent.
 */
package zennotec.launcher.jarvis;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final BottomSheetDialog dialog;

    public DialogShowListener(BottomSheetDialog appDialog) {
        this.dialog = appDialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // ColorDrawable(0) paints fully transparent, so what lies behind the container shows
        // through; if the dialog has no view with that id, nothing changes.
        FrameLayout frameLayout = (FrameLayout) this.dialog.findViewById(R.id.container);
        if (frameLayout != null) {
            frameLayout.setBackground(new ColorDrawable(0));
        }
    }
}
