/*
 * Draws the 27 entries of LETTERS stacked in rows of equal height and maps a touch's y position to
 * one of those rows. onTouchEvent and onDraw share the selected index: touch handling updates it
 * and calls invalidate, and onDraw paints that row white and the others light grey. The listener
 * hears about a row only when the index changes, and lifting or cancelling the touch clears the
 * selection.
 */
package zennotec.launcher.jarvis.widgetpage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical letter index ("#", "A" to "Z"). Touching or dragging over it reports the letter under
 * the finger to the listener, once per change of letter.
 */
public class AlphabetSideBar extends View {
    public static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    public OnLetterSelectedListener listener;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A value of -1 means no row is highlighted. Up and cancel reset it to -1, so touching the
     * same letter again reports it again.
     */
    public int selected = -1;

    public AlphabetSideBar(Context context) {
        this(context, null);
    }

    public AlphabetSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.LTGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        // Turns 11sp into pixels with scaledDensity, so the letters follow the user's font scale.
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnAlphabetListener(OnLetterSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == selected ? Color.WHITE : Color.LTGRAY);
            // Centres each letter in its cell. Ascent is negative, so subtracting half of (descent
            // + ascent) moves the baseline down by half the text height. Example: a height of 540
            // gives cells of 20 px, and row 0 is centred on y = 10.
            float y = cell * i + cell / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            selected = -1;
            invalidate();
            return true;
        }
        // Skips the division below until the view has been laid out with a height.
        if (getHeight() <= 0) return true;
        // Example: a height of 540 and a y of 100 give 100 / 540 * 27 = 5, which is "E". The clamp
        // handles fingers dragged above the top or below the bottom.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        // Dragging within one cell therefore notifies the listener once, not on every move event.
        if (index != selected) {
            selected = index;
            invalidate();
            if (listener != null) listener.onLetterSelected(LETTERS[index]);
        }
        return true;
    }
}
