package zennotec.launcher.jarvis;

import android.os.UserHandle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.apps.AppLauncher;
import app.tasks3.ActionRunnable;

/**
 * Touch handling for a folder app: a quick tap launches the app, a hold of 200 ms or more starts
 * the long-press action, and movement beyond 25 px cancels the hold.
 */
public final class LongPressTouchListener implements View.OnTouchListener
{
    public final FolderFragment host;
    public final Runnable[] runnables;

    // UI References
    public final RelativeLayout layout;

    // Data Fields
    public final int index;
    public final String packageName;
    public final String className;
    public final UserHandle user;

    public LongPressTouchListener(FolderFragment host, Runnable[] runnables,
                                  RelativeLayout layout, int index, String packageName,
                                  String className, UserHandle user) {
        this.host = host;
        this.runnables = runnables;
        this.layout = layout;
        this.index = index;
        this.packageName = packageName;
        this.className = className;
        this.user = user;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {

        // --- LOGIC: Action Down (Record Position & Start Timer) ---
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Record Time: lastTime = System.currentTimeMillis()
            this.host.lastTime = System.currentTimeMillis();

            // Initialize Runnable: runnables[0] = new ActionRunnable(...)
            this.runnables[0] = new ActionRunnable(27, this);

            // Post Delayed: handler.postDelayed(runnable, 200)
            this.host.handler.postDelayed(this.runnables[0], 200L);

            // Record Position: lastOffset = rawY, dragThreshold = rawX
            this.host.lastOffset = event.getRawY();
            this.host.dragThreshold = event.getRawX();
        }

        // --- LOGIC: Action Up (Click vs Long Press) ---
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Check Duration: current - lastTime < 600ms

            long now = System.currentTimeMillis();
            FolderFragment h = this.host;

            // A release under 600 ms counts as a tap. Between 200 and 600 ms the long-press
            // runnable may already have run, so both can happen.
            if (now - h.lastTime < 600) {
                // Click Confirmed: Remove Timer
                h.handler.removeCallbacks(this.runnables[0]);

                // 1. Dismiss Popup
                AppPopupHelper.dismissPopup();

                // 2. Navigate Back
                if (h.isAdded() && h.getActivity() != null) {
                    androidx.fragment.app.FragmentManager j2 = h.getActivity().getSupportFragmentManager();
                    j2.getClass();
                    j2.popBackStack();
                }

                // 3. Home Animation
                HomeFragment.animateHome(
                        HomeFragment.swipeCatcher,
                        HomeFragment.bottomBarIcon,
                        false,
                        HomeFragment.iconFlowLayout,
                        30.0f
                );

                // 4. Launch App
                // Using the touched view, packageName, className, and user
                AppLauncher.launchApp(h.context, this.packageName, this.className, this.user, view);
            }
        }

        // --- LOGIC: Action Move (Drag Detection) ---
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float currentX = event.getRawX();
            float currentY = event.getRawY();

            FolderFragment h = this.host;

            // Check if moved beyond threshold (25px)
            // dragThreshold stores the initial X
            boolean movedX = (currentX > h.dragThreshold + 25) || (currentX < h.dragThreshold - 25);
            // lastOffset stores the initial Y
            boolean movedY = (currentY > h.lastOffset + 25) || (currentY < h.lastOffset - 25);

            if (movedX || movedY) {
                // Cancel Long Press Timer

                h.handler.removeCallbacks(this.runnables[0]);
            }
        }

        // --- LOGIC: Action Cancel ---
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Cancel Long Press Timer

            this.host.handler.removeCallbacks(this.runnables[0]);
        }

        // Always consuming the event keeps later MOVE and UP events coming to this listener.
        return true; // returns true
    }
}
