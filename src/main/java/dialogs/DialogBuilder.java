package dialogs;

import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Builds the app's bottom dialog around the view put in params.customView.
 */
public final class DialogBuilder {
    public final Context context;
    public final Params params = new Params();

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public final BottomSheetDialog build() {
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        // Without a custom view the dialog comes back empty. Params must be filled before build(),
        // because later changes do not reach a built dialog.
        if (params.customView != null) {
            dialog.setContentView(params.customView);
        }
        return dialog;
    }

    /** What the dialog shows. */
    public static final class Params {
        public View customView;
    }
}
