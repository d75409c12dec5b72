// Stand-in for the MaterialButtonToggleGroup member AccessibilityHelper kind 7 calls (isChildVisible c), private in
package compat;

// the served Material library.
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class MaterialButtonToggleGroup extends LinearLayout {
    public MaterialButtonToggleGroup(Context context) {
        super(context);
    }

    public boolean c(int index) {
        return getChildAt(index).getVisibility() != View.GONE;
    }
}
