/*
 * Consumes every touch event by returning true, so the view's own touch handling never runs.
 */
package app.search.ui;

import android.view.MotionEvent;
import android.view.View;

public final class SearchTouchConsumer implements View.OnTouchListener {

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
