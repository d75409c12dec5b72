/*
 * Places children on a fixed 4×4 grid. Child i fills cell positions.get(i), where x is the column
 * and y the row, and each cell is the view size divided by 4. Children without a position are not
 * laid out, and extra positions are ignored.
 */
package zennotec.launcher.jarvis.category;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class WidgetGridLayout extends ViewGroup {
    public final int rows = 4;
    public final int columns = 4;
    public int cellWidth;
    public int cellHeight;
    /**
     * Parallel to child order; a column or row outside 0 to 3 places the child outside the view.
     */
    public final ArrayList<Point> positions = new ArrayList<>();

    public WidgetGridLayout(Context context) {
        super(context);
    }

    public WidgetGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WidgetGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // Integer division: a width of 1083 gives 270px cells and leaves 3px unused on the right.
        cellWidth = getWidth() / columns;
        cellHeight = getHeight() / rows;

        int i = 0;
        for (Point point : positions) {
            if (i >= getChildCount()) {
                break;
            }
            View childAt = getChildAt(i);
            int column = point.x;
            int width = cellWidth;
            int x = column * width;
            int row = point.y;
            int height = cellHeight;
            int y = row * height;
            childAt.layout(x, y, width + x, height + y);
            i++;
        }
    };

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();
        // Children are measured against the parent's specs, not the cell size; onLayout then
        // forces each one into its cell's bounds.
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            measureChild(childAt, widthMeasureSpec, heightMeasureSpec);
          
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
