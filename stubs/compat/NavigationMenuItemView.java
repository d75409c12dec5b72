// Stand-in for the Material NavigationMenuItemView member AccessibilityHelper kind 4 reads (checkable N), private in
package compat;

// the served Material library.
import android.content.Context;
import android.widget.FrameLayout;

public class NavigationMenuItemView extends FrameLayout {
    public boolean N;

    public NavigationMenuItemView(Context context) {
        super(context);
    }
}
