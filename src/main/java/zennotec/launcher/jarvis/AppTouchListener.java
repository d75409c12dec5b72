/*
 * Handles touches on an app entry. Every event first copies the entry's package, class, user,
 * position and container into static fields of RecentFragment, so the delayed
 * RecentFragment.refreshTask can read the most recently touched entry. A press dims the container
 * and schedules that task 200 ms later. A release within 600 ms of the press cancels the task and
 * launches the app. A move beyond 25 pixels, or a cancel event, only cancels the task.
 */
package zennotec.launcher.jarvis;

import android.content.Context;
import android.os.UserHandle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import app.apps.AppLauncher;

public final class AppTouchListener implements View.OnTouchListener {
  public final String packageName;
  public final String className;
  public final UserHandle userHandle;
  public final Context context;
  public final LinearLayout container;
  public final int position;

  public AppTouchListener(String packageName, String className, UserHandle userHandle, int position, LinearLayout container, Context context) {
    this.packageName = packageName;
    this.className = className;
    this.userHandle = userHandle;
    this.position = position;
    this.container = container;
    this.context = context;
  }


  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent) {

    RecentFragment.searchQuery =  this.packageName;
    RecentFragment.pendingAction =  this.className;
    // The user handle is stored in its string form, so a null handle is stored as the text "null".
    RecentFragment.pendingLabel =  this.userHandle + "";
    RecentFragment.pendingCount =  this.position;
    RecentFragment.spareLayout =  this.container;
    // Touch down arms the long-press task; a quick release launches the app instead.
    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
      JarvisUtils.applyDimFilter(context, container);
      RecentFragment.lastTime = System.currentTimeMillis();
      RecentFragment.handler.postDelayed(RecentFragment.refreshTask, 200L);
      // touchX receives the raw Y and touchY the raw X. The move check below compares against them
      // in the same crossed order, so each axis is still tested against its own starting point.
      RecentFragment.touchX = motionEvent.getRawY();
      RecentFragment.touchY = motionEvent.getRawX();
    }

    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
      // Example: a press at 1000 ms and a release at 1450 ms gives 450, which is under 600, so the
      // app launches. With a 700 ms hold the launch is skipped, and the task posted for 200 ms has
      // already run by then.
      long elapsed = System.currentTimeMillis() - RecentFragment.lastTime;
      if (elapsed < 600L) {
        RecentFragment.handler.removeCallbacks(RecentFragment.refreshTask);
        AppLauncher.launchApp(context, packageName, className, userHandle, view);
      }
    }

    // Moving the finger too far cancels the pending long-press task.
    if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
      float x = motionEvent.getRawX();
      float y = motionEvent.getRawY();
      // The allowed window is 25 pixels either side of the press point on each axis, and leaving
      // it on either axis is enough to cancel the task.
      if (x > RecentFragment.touchY + 25 ||
          x < RecentFragment.touchY - 25) {
        RecentFragment.handler.removeCallbacks(RecentFragment.refreshTask);
      } else if (y > RecentFragment.touchX + 25 ||
          y < RecentFragment.touchX - 25) {
        RecentFragment.handler.removeCallbacks(RecentFragment.refreshTask);
      }
    }

    if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
      RecentFragment.handler.removeCallbacks(RecentFragment.refreshTask);
    }

    // Returning true consumes the gesture, so the later move, up and cancel events keep arriving
    // at this listener.
    return true;
  }
}
