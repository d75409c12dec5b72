// Stand-in view for the CallbackAdapter accessibility case copied from DrawerLayout, whose members it uses
package compat;

// (isDrawerView k, getDrawerLockMode g, closeDrawer b) are partly package-private in the served library.
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerHost extends FrameLayout {
    public DrawerHost(Context context) {
        super(context);
    }

    public static boolean k(View view) {
        if (!(view.getLayoutParams() instanceof LayoutParams)) {
            return false;
        }
        int gravity = Gravity.getAbsoluteGravity(((LayoutParams) view.getLayoutParams()).gravity, view.getLayoutDirection());
        return (gravity & (Gravity.LEFT | Gravity.RIGHT)) != 0;
    }

    /** Set once the children got a cancel event for a drawer peek (used by SettingsRunnable case 9). */
    public boolean H;

    /** The drawer child on the given absolute side (Gravity.LEFT 3 or RIGHT 5), or null. */
    public View d(int gravity) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (k(child) && (Gravity.getAbsoluteGravity(((LayoutParams) child.getLayoutParams()).gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) == gravity) {
                return child;
            }
        }
        return null;
    }

    public int g(View view) {
        // Always 0, unlocked; DrawerLayout gives the lock mode set for that drawer.
        return 0;
    }

    public void b(View view, boolean animate) {
        // Hides the view at once and ignores animate; DrawerLayout slides the drawer shut.
        view.setVisibility(View.GONE);
    }
}
