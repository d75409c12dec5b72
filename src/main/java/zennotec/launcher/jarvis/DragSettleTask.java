/*
 * Shows the app popup for a home-screen item whose drag has just started. It zeroes the fragment's
 * drag start coordinates, then opens the popup from the host activity at the recorded touch point,
 * passing the dragged view, its position and its package and class names. HomeAppDragStarter
 * schedules it 200 ms after a drag begins.
 */
package zennotec.launcher.jarvis;

import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

public final class DragSettleTask implements Runnable {
    public final HomeFragment context;
    public final RelativeLayout dragView;
    public final int position;
    public final String packageName;
    public final String className;

    public DragSettleTask(HomeFragment context, RelativeLayout relativeLayout, int position, String str, String str2) {
        this.context = context;
        this.dragView = relativeLayout;
        this.position = position;
        this.packageName = str;
        this.className = str2;
    }

    @Override
    public final void run() {
        HomeFragment homeFragment = this.context;
        homeFragment.dragStartX = 0.0f;
        homeFragment.dragStartY = 0.0f;
        AppCompatActivity activity = homeFragment.hostActivity();
        float touchY = homeFragment.touchStartY;
        float touchX = homeFragment.touchStartX;
        // Touch Y is passed before touch X; the empty string and the true and false flags are the
        // same for every popup shown from here.
        AppPopupHelper.showAppPopup(activity, this.dragView, this.position, touchY, touchX, this.packageName, this.className, "", true, false);
    }
}
