/*
 * Moves a view by a stored vertical offset relative to the position recorded from its last layout,
 * and also pulls it back to its recorded left edge.
 */
package app.behavior;

import T.P_2;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewOffsetHelper {
    public int layoutLeft;
    public int layoutTop;
    public int topAndBottomOffset;
    public final View view;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    public final void applyOffsets() {
        View view = this.view;
        // Shift = wanted offset minus current displacement, e.g. layoutTop 100, top 100, offset 20
        // moves 20; rerun with top 120 moves 0.
        int top = this.topAndBottomOffset - (view.getTop() - this.layoutTop);
        WeakHashMap weakHashMap = P_2.a;
        view.offsetTopAndBottom(top);
        view.offsetLeftAndRight(0 - (view.getLeft() - this.layoutLeft));
    }

    public final boolean setTopAndBottomOffset(int i) {
        if (this.topAndBottomOffset != i) {
            this.topAndBottomOffset = i;
            applyOffsets();
            return true;
        }
        return false;
    }
}
