/*
 * Starts a drag of a home-screen cell on long press: mode 0 for a home app, any other mode for a
 * folder. Both branches start a system drag with the cell as local state, hide the cell, tag it so
 * drop handling can tell the two kinds apart, record pending state on HomeFragment and call
 * onDragStarted. Both return true, so the long click is consumed.
 */
package zennotec.launcher.jarvis;

import android.view.View;
import android.widget.RelativeLayout;

public final class DragLongClickListener implements View.OnLongClickListener {
    public final RelativeLayout layout;
    public final HomeFragment fragment;
    public final int itemPosition;
    public final int gridPosition;
    public final int mode;
    public DragLongClickListener(HomeFragment fragment, RelativeLayout layout, int itemPosition, int gridPosition,int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.layout = layout;
        this.itemPosition = itemPosition;
        this.gridPosition = gridPosition;
    }

    @Override
    public final boolean onLongClick(View view) {
        int gridPosition = this.gridPosition;
        int itemPosition = this.itemPosition;
        RelativeLayout relativeLayout = this.layout;
        HomeFragment homeFragment = this.fragment;
        switch (mode){
            case 0:
                View.DragShadowBuilder shadowBuilder = new ScaledDragShadowBuilder((View) relativeLayout, 1);
                // ClipData is null; the cell itself is passed as the drag's local state.
                relativeLayout.startDrag(null, shadowBuilder, relativeLayout, 0);
                // 4 is View.INVISIBLE, which keeps the cell's space in the layout, unlike GONE.
                relativeLayout.setVisibility(4);
                relativeLayout.setTag("HOME_APPS_DRAG_TAG");
                homeFragment.pendingTag = "TAG_EMPTY";
                homeFragment.pendingLabel = "TAG_EMPTY";
                // In this branch pendingIndex takes itemPosition and onDragStarted gets
                // gridPosition; the folder branch uses them the other way round.
                homeFragment.pendingIndex = itemPosition;
                // 0 is HapticFeedbackConstants.LONG_PRESS.
                relativeLayout.performHapticFeedback(0);
                homeFragment.onDragStarted(homeFragment.context, gridPosition);
                return true;
            default:
                JarvisUtils.applyDimFilter(homeFragment.context, view);
                View.DragShadowBuilder folderShadowBuilder = new ScaledDragShadowBuilder((View) relativeLayout, 1);
                relativeLayout.startDrag(null, folderShadowBuilder, relativeLayout, 0);
                relativeLayout.setVisibility(4);
                relativeLayout.setTag("ITS_FOLDER_DRAG");
                relativeLayout.performHapticFeedback(0);
                homeFragment.onDragStarted(homeFragment.context, itemPosition);
                // The folder branch sets no pendingLabel, and it calls onDragStarted before
                // writing the pending fields.
                homeFragment.pendingTag = "TAG_FOLDER";
                homeFragment.pendingIndex = gridPosition;
                return true;
        }
    }
}
