package zennotec.launcher.jarvis;

import android.content.res.TypedArray;
import android.view.View;

public final class DialogClickListener3 implements View.OnClickListener {
    public final int mode;
    public final l3.AppDialog dialog;

    public DialogClickListener3(l3.AppDialog dialog, int mode) {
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
                l3.AppDialog dialog = this.dialog;
                if (!dialog.cancelable || !dialog.isShowing()) {
                    return;
                }
                // Read the theme's close-on-touch-outside flag once and cache it
                if (!dialog.canceledOnTouchOutsideSet) {
                    TypedArray obtainStyledAttributes = dialog.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                    dialog.canceledOnTouchOutside = obtainStyledAttributes.getBoolean(0, true);
                    obtainStyledAttributes.recycle();
                    dialog.canceledOnTouchOutsideSet = true;
                }
                if (dialog.canceledOnTouchOutside) {
                    dialog.cancel();
                    return;
                }
                return;
        }
    }
}
