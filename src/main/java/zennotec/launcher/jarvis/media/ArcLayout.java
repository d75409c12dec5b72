package zennotec.launcher.jarvis.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Places its children on a circular arc around the view centre, evenly spaced from startAngle over
 * sweepAngle; measured size leaves room for the full circle of the radius plus the largest child.
 */
public class ArcLayout extends ViewGroup {
    public float radius = 200f;
    public float startAngle = 180f;   // Start angle in degrees
    public float sweepAngle = -180f;  // Sweep angle in degrees (negative sweeps counter-clockwise)

    public ArcLayout(Context context) {
        super(context);
    }

    public ArcLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ArcLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = 0, h = 0;
        int childState = 0;
        int maxWidth = 0, maxHeight = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE)
                continue;

            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
            childState = combineMeasuredStates(childState, child.getMeasuredState());
        }

        // Diameter of the arc circle plus the largest child size in each dimension
        w = (int) Math.ceil(radius * 2) + maxWidth;
        h = (int) Math.ceil(radius * 2) + maxHeight;

        setMeasuredDimension(
                resolveSizeAndState(w, widthMeasureSpec, childState),
                resolveSizeAndState(h, heightMeasureSpec, childState)
        );
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) return;

        // Angle step between consecutive children
        float angleBetween = count > 1 ? sweepAngle / (count - 1) : 0f;

        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE)
                continue;

            // GONE children still use their index, so they leave an empty slot on the arc.
            float angle = startAngle + angleBetween * i;
            double radians = Math.toRadians(angle);

            // Compute position on the arc
            float x = (float) (radius * Math.cos(radians)) + centerX;
            // Android's y axis points down, so 180 degrees is left of centre and a negative sweep
            // moves up over the top.
            float y = (float) (radius * Math.sin(radians)) + centerY;

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // Each child is centred on its arc point.
            int left = (int) (x - childWidth / 2);
            int top = (int) (y - childHeight / 2);
            int right = left + childWidth;
            int bottom = top + childHeight;

            child.layout(left, top, right, bottom);
        }
    }

    public void setRadius(float radius) {
        this.radius = radius;
        requestLayout();
    }

    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
        requestLayout();
    }

    public void setSweepAngle(float sweepAngle) {
        this.sweepAngle = sweepAngle;
        requestLayout();
    }
}
