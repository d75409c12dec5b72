package zennotec.launcher.jarvis.category;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener dispatched by an {@code int} tag: {@link #SET_TOUCH_LOCATION} records the raw
 * down position on a {@link DialogAppAdapter}; any other tag feeds the event to a
 * {@link GestureDetector}. Neither consumes the event.
 */
public final class CategoryTouchListener implements View.OnTouchListener {

    /** Tag for recording the touch-down position on the adapter. */
    static final int SET_TOUCH_LOCATION = 0;

    public final int kind;
    public final Object target;

    public CategoryTouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (kind) {
            case SET_TOUCH_LOCATION -> {
                DialogAppAdapter adapter = (DialogAppAdapter) target;
                int action = event.getAction();
                // Only the down position is kept, in screen coordinates, so later moves don't
                // overwrite where the touch started.
                if (action == MotionEvent.ACTION_DOWN) {
                    adapter.touchX = event.getRawX();
                    adapter.touchY = event.getRawY();
                }
                // Not consuming the event lets the click and drag listeners still get it
                return false;
            }
            default -> {
                ((GestureDetector) target).onTouchEvent(event);
                return false;
            }
        }
    }
}
