// Stand-in for the SideSheetBehavior members PostRunnable kind 2 uses (drag helper y, state x, setStateInternal x(int)),
package compat;

// which are private in the served Material library.
public class SideSheetHost<V> {
    public DragHelper y;
    public int x;

    public void x(int state) {
        this.x = state;
    }

    /** Settles the sheet. */
    public static class DragHelper {
        /**
         * Always false, so the sheet never settles; ViewDragHelper returns true while it settles.
         */
        public boolean continueSettling() {
            return false;
        }
    }
}
