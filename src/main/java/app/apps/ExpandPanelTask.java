package app.apps;

import zennotec.launcher.jarvis.HomeFragment;

import app.drag.DragState;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Small runnable that expands the sliding panel when the top panel is collapsed.
 */
public final class ExpandPanelTask implements Runnable {

    /**
     * Runs only when the top layout and the sliding panel are both collapsed; otherwise it does
     * nothing.
     */
    @Override
    public final void run() {
        // Null checks come first because HomeFragment's static views may not exist yet.
        if (HomeFragment.dragTopLayout != null && HomeFragment.dragTopLayout.getState() == DragState.COLLAPSED && HomeFragment.slidingPanel != null && HomeFragment.slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            HomeFragment.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        }
    }
}
