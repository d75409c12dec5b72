/*
 * Places children on a 4-column by 6-row grid and lets the user drag any child with a finger and
 * drop it into a cell. A down touch inside a child is intercepted to start the drag, and move
 * events reposition the child. On release the child snaps to the cell under its centre if that
 * cell is free. The occupied table and the map of each view's last cell are kept in step: a snap
 * frees the view's previous cell before claiming the new one.
 */
package zennotec.launcher.jarvis.category;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Map;
import java.util.WeakHashMap;

public class DragDropWidgetGrid extends FrameLayout {
    public int cellWidth, cellHeight;
    public boolean[][] occupied;
    /**
     * These counts fix the dimensions of occupied and the cell encoding used in snappedCells.
     */
    public final int columns = 4, rows = 6;
    public View dragged = null;
    public float offsetX, offsetY;
    // Cell each child was last snapped into, stored as col * rows + row.
    private final Map<View, Integer> snappedCells = new WeakHashMap<View, Integer>();

    public static final int DEFAULT_SLOT = 0;

    public DragDropWidgetGrid(Context context) {
        super(context);
        initGrid();
    }

    public DragDropWidgetGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGrid();
    }

    public final void initGrid() {
        occupied = new boolean[columns][rows];
        // Posts DialogDismissAction with code 3 to the view's message queue instead of running it
        // during construction.
        post(new DialogDismissAction(3,this));
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            float x = ev.getX();
            float y = ev.getY();
            View hit = null;
            // Scans from the last child, which is drawn on top, so where children overlap the
            // topmost one is picked.
            for (int i = getChildCount() - 1; i >= 0; i--) {
                View child = getChildAt(i);
                if (x >= child.getX() && x <= child.getX() + child.getWidth()
                        && y >= child.getY() && y <= child.getY() + child.getHeight()) {
                    hit = child;
                    break;
                }
            }
            if (hit != null) {
                dragged = hit;
                // The offset runs from the finger's screen position to the child's position;
                // adding it back on each move keeps the same point of the child under the finger.
                offsetX = hit.getX() - ev.getRawX();
                offsetY = hit.getY() - ev.getRawY();
                // Returning true intercepts the gesture, so its remaining events go to
                // onTouchEvent instead of the child.
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (dragged == null) return false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                dragged.setX(event.getRawX() + offsetX);
                dragged.setY(event.getRawY() + offsetY);
                return true;

            case MotionEvent.ACTION_UP:
                // The view's centre chooses the cell: x 250, width 200 and cellWidth 270 give (250
                // + 100) / 270 = column 1. Both cell sizes must be nonzero by the first drop.
                int col = (int) (dragged.getX() + dragged.getWidth() / 2) / cellWidth;
                int row = (int) (dragged.getY() + dragged.getHeight() / 2) / cellHeight;
                // Clamping keeps a centre dropped past an edge within columns 0 to 3 and rows 0 to
                // 5.
                col = Math.max(0, Math.min(columns - 1, col));
                row = Math.max(0, Math.min(rows - 1, row));

                // Snap to the cell if it is free
                if (!occupied[col][row]) {
                    Integer prev = snappedCells.get(dragged);
                    // Decodes the stored index: 15 gives column 15 / 6 = 2 and row 15 % 6 = 3.
                    if (prev != null) occupied[prev / rows][prev % rows] = false;
                    occupied[col][row] = true;
                    snappedCells.put(dragged, col * rows + row);
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(cellWidth, cellHeight);
                    lp.leftMargin = col * cellWidth;
                    lp.topMargin = row * cellHeight;
                    dragged.setLayoutParams(lp);
                    // Position now comes from the margins, so the translation left by setX and
                    // setY during the drag is cleared.
                    dragged.setTranslationX(0f);
                    dragged.setTranslationY(0f);
                }
                // Cleared on every release; when the target cell is occupied, the view stays where
                // it was let go.
                dragged = null;
                return true;
        }
        return false;
    }
}
