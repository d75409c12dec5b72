/*
 * A coordinator layout behavior that keeps a child's vertical offset across layouts. The parent
 * lays the child out first. A lazily created ViewOffsetHelper then records that laid-out position
 * and re-applies the stored offset on top of it. A nonzero pendingOffset is handed to the helper
 * at the next layout and then cleared.
 */
package app.behavior;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class ViewOffsetBehavior extends CoordinatorLayout.Behavior {
    public ViewOffsetHelper offsetHelper;
    public int pendingOffset;

    public ViewOffsetBehavior() {
        this.pendingOffset = 0;
    }

    public ViewOffsetBehavior(int i) {
        this.pendingOffset = 0;
    }

    public void layoutChild(CoordinatorLayout coordinatorLayout, View child, int layoutDirection) {
        coordinatorLayout.onLayoutChild(child, layoutDirection);
    }

    /**
     * Reports zero until the first onLayoutChild has created the helper.
     */
    public final int getTopAndBottomOffset() {
        ViewOffsetHelper viewOffsetHelper = this.offsetHelper;
        if (viewOffsetHelper != null) {
            return viewOffsetHelper.topAndBottomOffset;
        }
        return 0;
    }

    @Override // CoordinatorLayout.Behavior
    public boolean onLayoutChild(CoordinatorLayout layout, View view, int layoutDirection) {
        layoutChild(layout, view, layoutDirection);
        if (this.offsetHelper == null) {
            this.offsetHelper = new ViewOffsetHelper(view);
        }
        ViewOffsetHelper viewOffsetHelper = this.offsetHelper;
        View helperView = viewOffsetHelper.view;
        // Positions are re-read on every layout because the parent has just placed the child
        // without its offset; applyOffsets measures its shift from these values.
        viewOffsetHelper.layoutTop = helperView.getTop();
        viewOffsetHelper.layoutLeft = helperView.getLeft();
        this.offsetHelper.applyOffsets();
        // pendingOffset is consumed only here, so a value set before the helper exists waits until
        // the next layout.
        int offset = this.pendingOffset;
        if (offset != 0) {
            this.offsetHelper.setTopAndBottomOffset(offset);
            this.pendingOffset = 0;
        }
        return true;
    }
}
