// Stand-in for com.github.chenupt.android:dragtoplayout (not served): a two-panel layout. Child 0
// is the top view, child 1 the content view; the content slides down to show the top view
// (EXPANDED) or up to hide it (COLLAPSED), by code (b = open, a = close) or by a vertical drag.
package github.chenupt.dragtoplayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import app.drag.DragState;

public class DragTopLayout extends ViewGroup {
    /** Touch mode: while true the layout takes vertical drags on the content to move the panel. */
    public boolean y = true;

    private DragState state = DragState.COLLAPSED;
    private int offset;
    private float downY;
    private float lastY;
    private boolean dragging;
    private ValueAnimator animator;
    private final int touchSlop;

    public DragTopLayout(Context context) {
        this(context, null);
    }

    public DragTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public DragState getState() {
        return state;
    }

    /** Closes the top view. */
    public void a(boolean animate) {
        moveTo(0, animate, DragState.COLLAPSED);
    }

    /** Opens the top view. */
    public void b(boolean animate) {
        moveTo(topHeight(), animate, DragState.EXPANDED);
    }

    private View topView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private View contentView() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int topHeight() {
        View top = topView();
        return top == null ? 0 : top.getMeasuredHeight();
    }

    private void moveTo(int target, boolean animate, DragState end) {
        if (animator != null) {
            animator.cancel();
        }
        if (!animate || !isLaidOut()) {
            setOffset(target);
            state = end;
            return;
        }
        state = DragState.SLIDING;
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(250L);
        animator.addUpdateListener(a -> setOffset((Integer) a.getAnimatedValue()));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                state = end;
            }
        });
        animator.start();
    }

    private void setOffset(int value) {
        offset = Math.max(0, Math.min(value, topHeight()));
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        View top = topView();
        if (top != null) {
            measureChild(top, widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
        }
        View content = contentView();
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
        if (state == DragState.EXPANDED) {
            offset = topHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View top = topView();
        int topHeight = topHeight();
        if (top != null) {
            // The top view sits above the content and comes into sight as the content moves down.
            top.layout(0, offset - topHeight, r - l, offset);
        }
        View content = contentView();
        if (content != null) {
            content.layout(0, offset, r - l, offset + (b - t));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!y) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                boolean opening = state == DragState.COLLAPSED && dy > touchSlop;
                boolean closing = state == DragState.EXPANDED && -dy > touchSlop;
                if (opening || closing) {
                    dragging = true;
                    lastY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                return y;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    state = DragState.SLIDING;
                    setOffset(offset + (int) (ev.getY() - lastY));
                    lastY = ev.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Settles on the nearer end.
                    if (offset > topHeight() / 2) {
                        b(true);
                    } else {
                        a(true);
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
