// Stand-in for the Material BottomSheetBehavior members SettingsRunnable case 17 uses (viewDragHelper c0,
// state b0, setStateInternal L), which Material keeps private.
package compat;

public class BottomSheetBehavior {
    public Z.e c0;
    public int b0;

    /**
     * Only stores the state; Material's BottomSheetBehavior also notifies its callbacks.
     */
    public void L(int state) {
        b0 = state;
    }
}
