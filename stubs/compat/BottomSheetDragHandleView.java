// Stand-in for the BottomSheetDragHandleView member AccessibilityHelper kind 6 calls (expandOrCollapse c), private in
package compat;

// the served Material library.
import android.content.Context;
import android.widget.FrameLayout;

public class BottomSheetDragHandleView extends FrameLayout {
    public int toggles;

    public BottomSheetDragHandleView(Context context) {
        super(context);
    }

    /**
     * Always true here; Material returns false when the sheet cannot be toggled.
     */
    public boolean c() {
        toggles++;
        return true;
    }
}
