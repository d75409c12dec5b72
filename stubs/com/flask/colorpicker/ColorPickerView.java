// Stand-in for com.github.QuadFlask:colorpicker (not served): a colour wheel of dots (hue around,
// saturation outwards); a touch selects the nearest dot.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class ColorPickerView extends View {

    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArrayList<float[]> dots = new ArrayList<>();
    private WHEEL_TYPE wheelType = WHEEL_TYPE.FLOWER;
    private int density = 10;
    private int selectedColor = Color.WHITE;
    private OnColorSelectedListener listener;
    private View previewView;

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setRenderer(WHEEL_TYPE type) {
        this.wheelType = type;
        invalidate();
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        invalidate();
    }

    public void setInitialColor(int color) {
        this.selectedColor = color;
        updatePreview();
        invalidate();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void addOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public void setColorPreview(View preview) {
        this.previewView = preview;
        updatePreview();
    }

    private void updatePreview() {
        if (previewView != null) {
            previewView.setBackgroundColor(selectedColor);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (width == 0) {
            width = getResources().getDisplayMetrics().widthPixels / 2;
        }
        setMeasuredDimension(width, width);
    }

    /** Centre x, centre y, radius and colour of every dot for the current size and density. */
    private void buildDots() {
        dots.clear();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float maxRadius = Math.min(cx, cy);
        float step = maxRadius / density;
        for (int ring = 0; ring < density; ring++) {
            float ringRadius = ring * step;
            int count = ring == 0 ? 1 : ring * 6;
            float saturation = ring / (float) (density - 1);
            float dotRadius = wheelType == WHEEL_TYPE.FLOWER ? step * (0.25f + 0.25f * saturation) : step * 0.4f;
            for (int i = 0; i < count; i++) {
                double angle = 2 * Math.PI * i / count;
                float hue = (float) Math.toDegrees(angle);
                int color = Color.HSVToColor(new float[]{hue, saturation, 1f});
                dots.add(new float[]{cx + (float) (ringRadius * Math.cos(angle)),
                        cy + (float) (ringRadius * Math.sin(angle)), dotRadius, color});
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        buildDots();
        for (float[] dot : dots) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor((int) dot[3]);
            canvas.drawCircle(dot[0], dot[1], dot[2], paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE
                || event.getAction() == MotionEvent.ACTION_UP) {
            buildDots();
            float[] nearest = null;
            float best = Float.MAX_VALUE;
            for (float[] dot : dots) {
                float dx = dot[0] - event.getX();
                float dy = dot[1] - event.getY();
                float distance = dx * dx + dy * dy;
                if (distance < best) {
                    best = distance;
                    nearest = dot;
                }
            }
            if (nearest != null) {
                selectedColor = (int) nearest[3];
                updatePreview();
                if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
                    listener.onColorSelected(selectedColor);
                }
                invalidate();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
