/*
 * Tells a quick tap on a home-screen app apart from a held press and a scroll. Down resets the
 * shared flags, dims the view, records the time and raw coordinates, and posts a
 * HomeAppDragStarter on the fragment's main handler for 200 ms later. Moving past touchSlop,
 * cancelling or lifting removes that runnable. The one-element arrays are shared with the drag
 * starter, so writes made by either side are seen by the other.
 */
package zennotec.launcher.jarvis;

import android.os.UserHandle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import app.apps.AppLauncher;

public final class LaunchTouchListener implements View.OnTouchListener {
    public final HomeFragment activity;
    public final boolean[] cancelled;
    /**
     * Holds the most recently posted drag starter, so later events can remove it from the handler.
     */
    public final Runnable[] pendingRunnable;
    public final RelativeLayout container;
    public final int touchSlop;
    public final String packageName;
    public final UserHandle userHandle;
    public final String className;
    public final int index;
    public final boolean[] moved;
    public LaunchTouchListener(HomeFragment homeFragment,
                           boolean[] cancelled,
                           boolean[] moved,
                           RelativeLayout container,
                           Runnable[] pendingRunnable,
                           String packageName,
                           String className,
                           int index,
                           int touchSlop,
                           UserHandle userHandle) {
        this.activity = homeFragment;
        this.cancelled = cancelled;
        this.moved = moved;
        this.container = container;
        this.pendingRunnable = pendingRunnable;
        this.packageName = packageName;
        this.className = className;
        this.index = index;
        this.touchSlop = touchSlop;
        this.userHandle = userHandle;
    }
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        boolean handled = true;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activity.flagG = false;
                cancelled[0] = false;
                moved[0] = false;
                activity.lastTouchTime = System.currentTimeMillis();
                JarvisUtils.applyDimFilter(activity.context, v);
                // touchStartY receives the raw X and touchStartX the raw Y. The move and up
                // branches subtract in the same pairing, so the distances still measure horizontal
                // and vertical travel.
                activity.touchStartY = event.getRawX();
                activity.touchStartX = event.getRawY();

                Runnable pending = new HomeAppDragStarter(activity,
                        cancelled,
                        container,
                        packageName,
                        className,
                        index);
                pendingRunnable[0] = pending;
                activity.mainHandler.postDelayed(pending, 200L);
                break;

            case MotionEvent.ACTION_MOVE:
                float deltaX = Math.abs(event.getRawX() - activity.touchStartY);
                float deltaY = Math.abs(event.getRawY() - activity.touchStartX);

                // Only the first move beyond touchSlop on either axis acts. It marks the gesture
                // as moved, cancels the pending drag start and lets the parent intercept touches
                // again, so a scrolling container can take over.
                if (!moved[0] && (deltaX > touchSlop || deltaY > touchSlop)) {
                    moved[0] = true;
                    activity.flagG = true;
                    activity.mainHandler.removeCallbacks(pendingRunnable[0]);

                    ViewParent parent = v.getParent();
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                break;

            case MotionEvent.ACTION_UP:
                activity.mainHandler.removeCallbacks(pendingRunnable[0]);

                long now = System.currentTimeMillis();
                long elapsed = now - activity.lastTouchTime;

                float endX = event.getRawX();
                float endY = event.getRawY();
                float offsetX = Math.abs(endX - activity.touchStartY);
                float offsetY = Math.abs(endY - activity.touchStartX);

                // This is 1 when the finger ended more than touchSlop away from the start on
                // either axis.
                int travelThreshold = offsetX > touchSlop || offsetY > touchSlop ? 1 : 0;

                // A launch needs all four conditions: not cancelled, within slop, flagG still
                // false, and less than 300 ms since down. With a touchSlop of 24, lifting 10 px
                // away after 150 ms launches, while lifting after 350 ms does not, even without
                // any movement.
                if (!cancelled[0] && travelThreshold == 0 && !activity.flagG && elapsed < 300L) {
                    HomeFragment.returnAnimPending = true;
                    AppLauncher.launchApp(activity.context,
                            packageName,
                            className,
                            userHandle,
                            v);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                activity.mainHandler.removeCallbacks(pendingRunnable[0]);
                cancelled[0] = false;
                // Setting flagG and moved means no later up can launch until the next down resets
                // them.
                moved[0] = true;
                activity.flagG = true;
                break;

            default:
                // Any other action, such as a second pointer going down, returns false.
                handled = false;
                break;
        }
        return handled;
    }}
