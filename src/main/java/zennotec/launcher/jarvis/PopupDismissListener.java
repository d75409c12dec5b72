package zennotec.launcher.jarvis;

import android.os.Handler;
import android.widget.PopupWindow;

import app.analytics.UiActionRunnable;

/**
 * Cancels a pending popup task when the popup closes, so it cannot act on a dismissed popup.
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener
{
    @Override
    public final void onDismiss() {
        // Retrieve the static task reference from the AppPopupHelper class
        UiActionRunnable task = AppPopupHelper.dismissTask;

        // Nothing is pending before the first scheduling, so a null task is skipped.
        if (task != null) {
            // Remove the pending task from the handler's message queue
            Handler handler = AppPopupHelper.mainHandler;
            handler.removeCallbacks(task);
        }
    }
}
