// Stand-in for DrawerLayout's ViewDragCallback (package-private in the served library), as SettingsRunnable
// case 9 (the peek runnable) uses it: b gravity, c the drag helper, e the drawer layout.
package f0;

import android.view.View;

import compat.DrawerHost;

public class e {
    public int b;
    public Dragger c = new Dragger();
    public DrawerHost e;

    /** The drag helper: o edge size, v() smoothSlideViewTo. */
    public static class Dragger {
        public int o;

        /**
         * Moves the view at once and returns false; ViewDragHelper animates, returning true while
         * it moves.
         */
        public boolean v(View child, int left, int top) {
            child.offsetLeftAndRight(left - child.getLeft());
            child.offsetTopAndBottom(top - child.getTop());
            return false;
        }
    }
}
