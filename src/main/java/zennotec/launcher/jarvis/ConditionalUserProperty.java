/*
 * Handles clicks by a fixed action code: code 0 fades AllAppsFragment's title panel to half
 * opacity over 50 ms and then runs PanelCollapseRunnable, code 1 dismisses the shared
 * AppPopupHelper popup if one is open, and any other code does nothing.
 */
package zennotec.launcher.jarvis;

import android.view.View;
import android.widget.PopupWindow;

public final class ConditionalUserProperty implements View.OnClickListener {
    public final int action;

    public ConditionalUserProperty(int i) {
        this.action = i;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        switch (i) {
            case 0:
                AllAppsFragment.titlePanel.animate().alpha(0.5F).withEndAction(new PanelCollapseRunnable()).setDuration(50L);
                return;
            case 1:
                PopupWindow popupWindow = AppPopupHelper.popupWindow;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    return;
                }
                return;
            default:
                return;
        }
    }

}
