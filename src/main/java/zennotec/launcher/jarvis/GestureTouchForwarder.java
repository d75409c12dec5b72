/*
 * Feeds every touch event on a view into its GestureDetector and always reports the event as
 * consumed. Returning true keeps the rest of the gesture coming to this view, so the detector can
 * recognise flings and long presses; both modes act the same.
 */
package zennotec.launcher.jarvis;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class GestureTouchForwarder implements View.OnTouchListener {
    public final int mode;
    public final GestureDetector detector;

    public GestureTouchForwarder(GestureDetector detector, int mode) {
        this.mode = mode;
        this.detector = detector;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (mode) {
            case 0:
                detector.onTouchEvent(event);
                return true;
            default:
                detector.onTouchEvent(event);
                return true;
        }
    }
}
