/*
 * Touch listener that dims the given layout through JarvisUtils.applyDimFilter on every event,
 * moves and releases included, and then hands the event to the wrapped GestureDetector.
 */
package zennotec.launcher.jarvis;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public final class GestureTouchListener implements View.OnTouchListener {

  public final Context context;

  public final LinearLayout layout;

  public final GestureDetector detector;

  public GestureTouchListener(Context context, LinearLayout layout, GestureDetector gestureDetector) {
    this.context = context;
    this.layout = layout;
    this.detector = gestureDetector;
  }

  public final boolean onTouch(View view, MotionEvent motionEvent) {
    JarvisUtils.applyDimFilter(context, layout);
    this.detector.onTouchEvent(motionEvent);
    // Returning true, whatever the detector does with the event, keeps the rest of the gesture
    // coming to this listener.
    return true;
  }
}
