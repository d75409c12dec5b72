package app.apps;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gesture listener whose behavior depends on the mode it was created with.
 */
public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

    /**
     * Both thresholds are in pixels: per second for velocity, and plain pixels for distance.
     */
    private static final int VELOCITY_THRESHOLD = 200;
    private static final int SWIPE_DISTANCE_THRESHOLD = 120;

    public final int mode;

    /**
     * Construct a gesture listener with a logical mode that controls behavior.
     *
     * @param i mode (0 enables the fling handling below; other values use the default behavior)
     */
    public SwipeGestureListener(int i) {
        this.mode = i;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        switch (this.mode) {
            case 0:
                // Both branches are identical; the mode has no effect here.
                return super.onDown(e);
            default:
                return super.onDown(e);
        }
    }

    /**
     * In mode 0 only a fast upward fling that is not also a fast horizontal
     * fling is reported as handled.
     *
     * @param e1        first motion event in the gesture sequence
     * @param e2        last motion event in the gesture sequence
     * @param velocityX horizontal velocity of the fling (pixels/second)
     * @param velocityY vertical velocity of the fling (pixels/second)
     * @return true if the gesture was handled
     */
    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Calls outside mode 0 are passed to the superclass, which returns false.
        switch (this.mode) {
            case 0: {
                boolean gestureHandled = false;

                // Positive values mean the finger moved left or up, since e1 is the start point.
                float dxMoved = (e1.getX() - e2.getX());
                float dyMoved = (e1.getY() - e2.getY());
                float portAbX = Math.abs(velocityX); // horizontal velocity magnitude
                float portAbY = Math.abs(velocityY); // vertical velocity magnitude

                // A fast fling of more than 120 px in either horizontal direction cancels any
                // vertical handling.
                boolean horizontalSwipe = (dxMoved > SWIPE_DISTANCE_THRESHOLD && portAbX > VELOCITY_THRESHOLD)
                        || ((e2.getX() - e1.getX()) > SWIPE_DISTANCE_THRESHOLD && portAbX > VELOCITY_THRESHOLD);

                // For example, moving up by 150 px at 300 px/s is handled, while moving down by
                // the same amount is not.
                if (!horizontalSwipe && dyMoved > SWIPE_DISTANCE_THRESHOLD && portAbY > VELOCITY_THRESHOLD) {
                    gestureHandled = true;
                }
                return gestureHandled;
            }
            default: {
                return super.onFling(e1, e2, velocityX, velocityY);
            }
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        switch (this.mode) {
            case 0:
                return super.onSingleTapConfirmed(e);
            default:
                return super.onSingleTapConfirmed(e);
        }
    }

    @Override
    public void onLongPress(MotionEvent e) {
        switch (this.mode) {
            case 0:
                super.onLongPress(e);
                return;
            default:
                super.onLongPress(e);
                return;
        }
    }
}
