// Stand-in for in.myinnos:alphabetsindexfastscrollrecycler (not served): a RecyclerView that draws an
// index bar of the adapter's sections (A-Z) along its right edge; touching or dragging on the bar
// scrolls to the first row of the touched section through the adapter's SectionIndexer and shows
// the section letter in a preview box.
package in.myinnos.alphabetsindexfastscrollrecycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.SectionIndexer;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class IndexFastScrollRecyclerView extends RecyclerView {
    private float indexbarWidth;
    private float indexbarMargin;
    private int cornerRadius;
    private float transparentValue = 0.6f;
    private boolean strokeVisible = true;
    private int indexTextSize = 12;
    private int previewTextSize = 50;
    private int previewColor = Color.BLACK;
    private int indexBarColor = Color.BLACK;
    private int indexTextColor = Color.WHITE;
    private boolean indexBarVisible = true;

    private String[] sections = new String[0];
    private int currentSection = -1;
    private boolean tracking;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint previewPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint previewTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF barRect = new RectF();

    public IndexFastScrollRecyclerView(Context context) {
        this(context, null);
    }

    public IndexFastScrollRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Custom XML attributes are never read here, only passed to super, so only the setters change
     * the bar, unlike the library, which also takes these settings from layout XML.
     */
    public IndexFastScrollRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        indexbarWidth = dp(20);
        indexbarMargin = dp(5);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        previewTextPaint.setTextAlign(Paint.Align.CENTER);
        previewTextPaint.setColor(Color.WHITE);
    }

    public void setIndexbarWidth(float width) {
        indexbarWidth = width;
        invalidate();
    }

    public void setIndexbarMargin(float margin) {
        indexbarMargin = margin;
        invalidate();
    }

    public void setIndexBarCornerRadius(int radius) {
        cornerRadius = radius;
        invalidate();
    }

    public void setIndexBarTransparentValue(float value) {
        transparentValue = value;
        invalidate();
    }

    public void setIndexBarStrokeVisibility(boolean visible) {
        strokeVisible = visible;
        invalidate();
    }

    public void setIndexTextSize(int size) {
        indexTextSize = size;
        invalidate();
    }

    public void setPreviewTextSize(int size) {
        previewTextSize = size;
        invalidate();
    }

    public void setPreviewColor(String color) {
        previewColor = Color.parseColor(color);
        invalidate();
    }

    public void setIndexBarColor(String color) {
        indexBarColor = Color.parseColor(color);
        invalidate();
    }

    public void setIndexBarVisibility(boolean visible) {
        indexBarVisible = visible;
        if (!visible) {
            tracking = false;
            currentSection = -1;
        }
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (!indexBarVisible) {
            return;
        }
        loadSections();
        if (sections.length == 0) {
            return;
        }
        layoutBar();
        int alpha = Math.round(255 * Math.max(0f, Math.min(1f, transparentValue)));
        barPaint.setColor(indexBarColor);
        barPaint.setAlpha(Math.min(alpha, Color.alpha(indexBarColor)));
        canvas.drawRoundRect(barRect, cornerRadius, cornerRadius, barPaint);
        if (strokeVisible) {
            canvas.drawRoundRect(barRect, cornerRadius, cornerRadius, strokePaint);
        }

        textPaint.setColor(indexTextColor);
        textPaint.setTextSize(sp(indexTextSize));
        float slot = barRect.height() / sections.length;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baselineOffset = (slot - (metrics.descent - metrics.ascent)) / 2 - metrics.ascent;
        for (int i = 0; i < sections.length; i++) {
            canvas.drawText(sections[i], barRect.centerX(), barRect.top + slot * i + baselineOffset, textPaint);
        }

        if (tracking && currentSection >= 0 && currentSection < sections.length) {
            previewTextPaint.setTextSize(sp(previewTextSize));
            float size = previewTextPaint.getTextSize() * 1.6f;
            float left = (getWidth() - size) / 2;
            float top = (getHeight() - size) / 2;
            RectF box = new RectF(left, top, left + size, top + size);
            previewPaint.setColor(previewColor);
            canvas.drawRoundRect(box, size / 8, size / 8, previewPaint);
            Paint.FontMetrics previewMetrics = previewTextPaint.getFontMetrics();
            float y = box.centerY() - (previewMetrics.ascent + previewMetrics.descent) / 2;
            canvas.drawText(sections[currentSection], box.centerX(), y, previewTextPaint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && inBar(event.getX(), event.getY())) {
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (inBar(event.getX(), event.getY())) {
                    tracking = true;
                    // A drag along the bar belongs to the index, not to a scrolling parent.
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    scrollToSectionAt(event.getY());
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (tracking) {
                    scrollToSectionAt(event.getY());
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (tracking) {
                    tracking = false;
                    currentSection = -1;
                    invalidate();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private boolean inBar(float x, float y) {
        if (!indexBarVisible) {
            return false;
        }
        loadSections();
        if (sections.length == 0) {
            return false;
        }
        layoutBar();
        return barRect.contains(x, y);
    }

    private void scrollToSectionAt(float y) {
        if (sections.length == 0) {
            return;
        }
        int section = (int) ((y - barRect.top) / (barRect.height() / sections.length));
        section = Math.max(0, Math.min(sections.length - 1, section));
        currentSection = section;
        Adapter adapter = getAdapter();
        if (adapter instanceof SectionIndexer) {
            int position = ((SectionIndexer) adapter).getPositionForSection(section);
            LayoutManager layoutManager = getLayoutManager();
            if (position >= 0 && layoutManager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
            } else if (position >= 0) {
                scrollToPosition(position);
            }
        }
        invalidate();
    }

    private void loadSections() {
        Adapter adapter = getAdapter();
        if (!(adapter instanceof SectionIndexer)) {
            sections = new String[0];
            return;
        }
        Object[] values = ((SectionIndexer) adapter).getSections();
        if (values == null) {
            sections = new String[0];
            return;
        }
        String[] names = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            names[i] = String.valueOf(values[i]);
        }
        sections = names;
    }

    private void layoutBar() {
        float right = getWidth() - indexbarMargin;
        barRect.set(right - indexbarWidth, indexbarMargin, right, getHeight() - indexbarMargin);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
