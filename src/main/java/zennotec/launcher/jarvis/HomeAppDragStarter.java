/*
 * Starts dragging a home-screen app. It sets the caller's one-element flag array and clears the
 * static HomeFragment.dragStarted. When a host activity exists it gives long-press haptic
 * feedback, stores the app's tag, label and index on the fragment and schedules DragSettleTask 200
 * ms later. It then prepares the drag for the position, makes the view transparent, starts a
 * system drag with a ScaledDragShadowBuilder shadow and the view as local state, and finally hides
 * and tags the view.
 */
package zennotec.launcher.jarvis;

import android.os.Handler;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

public final class HomeAppDragStarter implements Runnable {
    public final HomeFragment homeFragment;
    public final boolean[] dragStarted;
    public final RelativeLayout dragView;
    public final String packageName;
    public final String className;
    public final int position;

    public HomeAppDragStarter(HomeFragment homeFragment, boolean[] zArr, RelativeLayout relativeLayout, String str, String str2, int i) {
        this.homeFragment = homeFragment;
        this.dragStarted = zArr;
        this.dragView = relativeLayout;
        this.packageName = str;
        this.className = str2;
        this.position = i;
    }

    @Override
    public final void run() {
        HomeFragment homeFragment = this.homeFragment;
        homeFragment.getClass();
        // The one-element array is shared with whoever created this task, so that caller can see
        // the drag has started.
        this.dragStarted[0] = true;
        HomeFragment.dragStarted = false;
        AppCompatActivity activity = homeFragment.hostActivity();
        if (activity != null) {
            this.dragView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            String str = this.packageName;
            homeFragment.pendingTag = str;
            String str2 = this.className;
            homeFragment.pendingLabel = str2;
            homeFragment.pendingIndex = this.position;
            // new Handler() binds to the calling thread's Looper, so the popup task is posted back
            // to this same thread.
            new Handler().postDelayed(new DragSettleTask(homeFragment, this.dragView, this.position, str, str2), 200L);
        }
        homeFragment.prepareDrag(homeFragment.context, this.position);
        this.dragView.setAlpha(0.0F);

        ScaledDragShadowBuilder scaledDragShadowBuilder = new ScaledDragShadowBuilder(this.dragView, 1);

        // Passing the view as local state lets drag listeners get it back from
        // DragEvent.getLocalState().
        this.dragView.startDrag(null, scaledDragShadowBuilder, this.dragView, 0);
        this.dragView.setVisibility(View.INVISIBLE);
        this.dragView.setTag("HOME_APPS_DRAG_TAG");
    }
}
