/*
 * Restores the title panel's opacity. When the home fragment's sliding panel exists, it also
 * collapses the panel and calls b(true) on the shared DragTopLayout.
 */
package zennotec.launcher.jarvis;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import github.chenupt.dragtoplayout.DragTopLayout;

public final class PanelCollapseRunnable implements Runnable {
  public final void run() {
    // The fade-in starts before the null check, so it runs even when there is no panel.
    AllAppsFragment.titlePanel.animate().alpha(1.0F).setDuration(50L);
    SlidingUpPanelLayout panel = HomeFragment.slidingPanel;
    if (panel != null) {
      panel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
      DragTopLayout dragLayout = HomeFragment.dragTopLayout;
      dragLayout.b(true);
    }
  }
}
