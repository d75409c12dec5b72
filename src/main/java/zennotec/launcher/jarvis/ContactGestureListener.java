/*
 * Turns gestures on a contact row into a shrink animation followed by a ContactActionRunnable that
 * carries a code: 0 for a confirmed single tap, 1 for a double tap and 2 for a long press. The
 * single tap also hides the keyboard first, and it shrinks the row further than the other two, to
 * 0.85 over 150 ms rather than 0.9. Flings are reported as not consumed.
 */
package zennotec.launcher.jarvis;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ContactGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final View view;
    public final long timeout;
    public final String label;
    public final Activity activity;
    public ContactGestureListener(Activity activity, LinearLayout lista, long timeout, String label) {
        this.activity = activity;
        this.view = lista;
        this.timeout = timeout;
        this.label = label;
    }

    @Override
    public final boolean onDoubleTap(@NonNull MotionEvent e) {
        View lista = this.view;
        lista.animate().scaleX(0.9F)
                .setDuration(300L);
        lista.animate().scaleY(0.9F)
                .withEndAction(new ContactActionRunnable(this, 1))
                .setDuration(100L);
        return super.onDoubleTap(e);
    }

    @Override
    public final boolean onDown(@NonNull MotionEvent e) {
        return super.onDown(e);
    }

    @Override
    public final boolean onFling(@Nullable MotionEvent e1, @Nullable MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public final void onLongPress(@NonNull MotionEvent e) {
        super.onLongPress(e);
        View view = this.view;
        view.animate().scaleX(0.9F)
                .setDuration(300L);
        view.animate().scaleY(0.9F)
                .withEndAction(new ContactActionRunnable(this,2))
                .setDuration(100L);
    }

    /**
     * GestureDetector calls this only after it has ruled out a double tap, so a double tap
     * produces code 1 without also producing code 0.
     */
    @Override
    public final boolean onSingleTapConfirmed(@NonNull MotionEvent e) {
        JarvisUtils.hideKeyboard(activity);
        view.animate().scaleX(0.85F).scaleY(0.85F)
                .withEndAction(new ContactActionRunnable(this,0))
                .setDuration(150L);
        return super.onSingleTapConfirmed(e);
    }
}
