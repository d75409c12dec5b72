// Stand-in for smartdevelop GuideView (not served): a showcase overlay. It dims the screen over the
// activity's content, rings the target view, shows a title and a text box, and on the tap allowed
// by its DismissType removes itself and tells its GuideListener.
package smartdevelop.ir.eram.showcaseviewlib;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener;

public class GuideView extends FrameLayout {
    private final View target;
    private final DismissType dismissType;
    private final GuideListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF targetRect = new RectF();
    private final TextView titleView;
    private final TextView textView;

    private GuideView(Context context, String title, String text, View target, DismissType dismissType,
                      GuideListener listener) {
        super(context);
        this.target = target;
        this.dismissType = dismissType == null ? DismissType.targetView : dismissType;
        this.listener = listener;
        setWillNotDraw(false);
        setClickable(true);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(18);
        titleView.setText(title);
        textView = new TextView(context);
        textView.setTextColor(Color.DKGRAY);
        textView.setText(text);
        box.addView(titleView);
        box.addView(textView);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        addView(box, lp);
    }

    public void show() {
        Activity activity = findActivity(getContext());
        if (activity == null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        if (listener != null) {
            listener.onDismiss(target);
        }
    }

    public boolean isShowing() {
        return getParent() != null;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private void locateTarget() {
        if (target == null) {
            targetRect.setEmpty();
            return;
        }
        int[] t = new int[2];
        int[] me = new int[2];
        target.getLocationOnScreen(t);
        getLocationOnScreen(me);
        float left = t[0] - me[0];
        float top = t[1] - me[1];
        targetRect.set(left, top, left + target.getWidth(), top + target.getHeight());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        locateTarget();
        // The text box goes below the target, or above it when the target is in the lower half.
        View box = getChildAt(0);
        int boxTop = (int) targetRect.bottom + 24;
        if (targetRect.centerY() > getHeight() / 2f) {
            boxTop = (int) targetRect.top - 24 - box.getMeasuredHeight();
        }
        boxTop = Math.max(0, boxTop);
        int boxLeft = (getWidth() - box.getMeasuredWidth()) / 2;
        box.layout(boxLeft, boxTop, boxLeft + box.getMeasuredWidth(), boxTop + box.getMeasuredHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // This stub only rings the target over the dim, while the GuideView library clears a hole
        // in the dim at the target.
        canvas.drawColor(Color.argb(0xB0, 0, 0, 0));
        if (!targetRect.isEmpty()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
            paint.setColor(Color.WHITE);
            float radius = Math.max(targetRect.width(), targetRect.height()) / 2f + 8;
            canvas.drawCircle(targetRect.centerX(), targetRect.centerY(), radius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            boolean onTarget = targetRect.contains(event.getX(), event.getY());
            switch (dismissType) {
                case anywhere:
                    dismiss();
                    break;
                // Here outside means a tap off the target, while in the GuideView library it means
                // a tap outside the message box.
                case outside:
                    if (!onTarget) {
                        dismiss();
                    }
                    break;
                default:
                    // The GuideView library also calls performClick on the target before
                    // dismissing; this stub does not pass the tap on.
                    if (onTarget) {
                        dismiss();
                    }
                    break;
            }
        }
        return true;
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String contentText;
        private View targetView;
        private DismissType dismissType;
        private GuideListener guideListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public Builder setTargetView(View view) {
            this.targetView = view;
            return this;
        }

        public Builder setDismissType(DismissType dismissType) {
            this.dismissType = dismissType;
            return this;
        }

        public Builder setGuideListener(GuideListener guideListener) {
            this.guideListener = guideListener;
            return this;
        }

        public GuideView build() {
            return new GuideView(context, title, contentText, targetView, dismissType, guideListener);
        }
    }
}
