/*
 * Builds a drag shadow 1.5 times the size of the dragged view, held by its centre. Both modes run
 * the same code. onProvideShadowMetrics stores the chosen size in shadowSize, and onDrawShadow
 * reads it to scale the view. The framework calls the metrics method before drawing, and that
 * order is what makes shadowSize non-null in onDrawShadow.
 */
package zennotec.launcher.jarvis;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;

public final class ScaledDragShadowBuilder extends View.DragShadowBuilder {
    public final int mode;
    /**
     * Null until onProvideShadowMetrics runs. It then refers to the same Point the framework
     * passed in, not a copy.
     */
    public Point shadowSize;

    public ScaledDragShadowBuilder(View view, int mode) {
        super(view);
        this.mode = mode;
    }

    @Override
    public final void onProvideShadowMetrics(Point outShadowSize, Point outTouchPoint) {
        // Both branches compute the same result, so the value of mode has no effect on the shadow.
        switch (mode) {
            case 0: {
                int width = getView().getWidth();
                int height = getView().getHeight();

                // Each dimension grows by half its own size
                int extraX = width / 2;
                int extraY = height / 2;

                // Integer halving truncates. A 101 x 41 view gets a 151 x 61 shadow, not 151.5 x
                // 61.5.
                int targetWidth = width + extraX;
                int targetHeight = height + extraY;

                outShadowSize.set(targetWidth, targetHeight);
                this.shadowSize = outShadowSize;

                // The touch point is the shadow's centre, so a 150 x 60 shadow is held at (75,
                // 30).
                outTouchPoint.set(targetWidth / 2, targetHeight / 2);
                break;
            }

            default: {
                int width = getView().getWidth();
                int height = getView().getHeight();

                // Each dimension grows by half its own size
                int extraX = width / 2;
                int extraY = height / 2;

                int targetWidth = width + extraX;
                int targetHeight = height + extraY;

                outShadowSize.set(targetWidth, targetHeight);
                this.shadowSize = outShadowSize;

                outTouchPoint.set(targetWidth / 2, targetHeight / 2);
                break;
            }
        }
    }

    @Override
    public final void onDrawShadow(Canvas canvas) {
        switch (mode) {
            case 0: {
                // The scale factors stretch the view to the shadow size; for 100x40 both are 1.5,
                // so shapes keep their proportions. A zero width or height
                // divides by zero.
                float scaleX = (float) shadowSize.x / getView().getWidth();
                float scaleY = (float) shadowSize.y / getView().getHeight();

                canvas.scale(scaleX, scaleY);
                getView().draw(canvas);
                break;
            }

            default: {
                // Identical to mode 0. With odd sizes the truncation above makes the factor
                // slightly under 1.5; for a width of 101 it is 151 / 101, about 1.495.
                float scaleX = (float) shadowSize.x / getView().getWidth();
                float scaleY = (float) shadowSize.y / getView().getHeight();

                canvas.scale(scaleX, scaleY);
                getView().draw(canvas);
                break;
            }
        }
    }
}
