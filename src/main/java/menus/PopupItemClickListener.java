package menus;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Click handler for an item of a popup menu; mode picks the action. Mode 5 closes the popup.
 */
public final class PopupItemClickListener implements View.OnClickListener {
    public final Context context;
    public final int mode;
    public final PopupWindow popup;

    public PopupItemClickListener(Context context, int mode, PopupWindow popup) {
        this.context = context;
        this.mode = mode;
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        // Any mode other than 5 does nothing and leaves the popup open.
        switch (mode) {
            case 5:
                popup.dismiss();
                break;
        }
    }
}
