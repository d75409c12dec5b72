// Stand-in for the BottomSheetDialog member AccessibilityHelper kind 5 reads (cancelable), package-private in Material.
package compat;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class AppDialog extends BottomSheetDialog {
    public boolean cancelable = true;

    public AppDialog(Context context) {
        super(context);
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        this.cancelable = cancelable;
    }
}
