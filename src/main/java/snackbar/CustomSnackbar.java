/*
 * Builds a snackbar bound to a parent found by walking up from a given view, and pushes its
 * effective duration into the shared RetryQueue whenever the timeout is updated. make finds the
 * parent, inflates the content layout chosen from two theme attributes, sets the message and
 * stores the duration. updateTimeout adjusts that duration for accessibility and, while holding
 * the queue's lock, either reschedules the record now showing or installs this bar as the next
 * record. The queue identifies the bar by its callback wrapper, compared by reference.
 */
package snackbar;

import zennotec.launcher.jarvis.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.SnackbarContentLayout;

import queues.RetryQueue;

public final class CustomSnackbar extends TransientBar {
    public static final int[] THEME_ATTRS = {2130904156, 2130904158};
    public final AccessibilityManager accessibilityManager;
    /**
     * Read only in updateTimeout: when true it adds the controls flag on API 29 and above and,
     * below 29, lets an enabled touch-exploration service make the bar indefinite.
     */
    public boolean touchExploration;

    public CustomSnackbar(Context context, ViewGroup viewGroup, SnackbarContentLayout snackbarContentLayout, SnackbarContentLayout snackbarContentLayout2) {
        super(context, viewGroup, snackbarContentLayout, snackbarContentLayout2);
        this.accessibilityManager = (AccessibilityManager) viewGroup.getContext().getSystemService("accessibility");
    }

    public static CustomSnackbar make(View contextView, String text, int duration) {
        // The walk stops at the first CoordinatorLayout or at the FrameLayout with id
        // android.R.id.content; any other FrameLayout is kept as a fallback and overwritten by
        // each one met higher up, so the outermost wins. Example: a view in FrameLayout A, inside
        // FrameLayout B, inside a LinearLayout root gives B.
        ViewGroup viewGroup = null;
        while (true) {
            if (contextView instanceof CoordinatorLayout) {
                viewGroup = (ViewGroup) contextView;
                break;
            }
            if (contextView instanceof FrameLayout) {
                if (contextView.getId() == android.R.id.content) {
                    viewGroup = (FrameLayout) contextView;
                    break;
                }
                viewGroup = (FrameLayout) contextView;
            }
            if (contextView != null) {
                ViewParent parent = contextView.getParent();
                contextView = parent instanceof View ? (View) parent : null;
            }
            if (contextView == null) {
                break;
            }
        }
        if (viewGroup == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        Context context = viewGroup.getContext();
        LayoutInflater from = LayoutInflater.from(context);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(THEME_ATTRS);
        int resourceId = obtainStyledAttributes.getResourceId(0, -1);
        int resourceId2 = obtainStyledAttributes.getResourceId(1, -1);
        obtainStyledAttributes.recycle();
        // -1 marks an attribute the theme does not define; if either one is missing, the design
        // layout is inflated instead of the mtrl one.
        SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) from.inflate((resourceId == -1 || resourceId2 == -1) ? R.layout.design_layout_snackbar_include : R.layout.mtrl_layout_snackbar_include, viewGroup, false);
        // The same content layout fills both constructor parameters.
        CustomSnackbar customSnackbar = new CustomSnackbar(context, viewGroup, snackbarContentLayout, snackbarContentLayout);
        ((SnackbarContentLayout) customSnackbar.view.getChildAt(0)).getMessageView().setText(text);
        customSnackbar.duration = duration;
        return customSnackbar;
    }

    public final void updateTimeout() {
        RetryQueue queue = RetryQueue.getInstance();
        int i3 = this.duration;
        // -2 is left as it is, and other durations are adjusted. On API 29 and above, flags 3
        // (icons and text) become 7 with touchExploration, adding controls, and the manager may
        // lengthen the time. Below 29, the duration becomes -2 only if touchExploration is set and
        // the system also has touch exploration on.
        if (i3 != -2) {
            if (Build.VERSION.SDK_INT >= 29) {
                int i4 = 0;
                if (this.touchExploration) {
                    i4 = 4;
                }
                i3 = this.accessibilityManager.getRecommendedTimeoutMillis(i3, i4 | 3);
            } else if (this.touchExploration && this.accessibilityManager.isTouchExplorationEnabled()) {
                i3 = -2;
            }
        }
        SnackbarWrapper snackbarWrapper = this.callback;
        synchronized (queue.lock) {
            // For the bar now showing, the new duration replaces the old one, and
            // removeCallbacksAndMessages with the record as token drops its pending timeout before
            // a fresh one is scheduled.
            if (queue.isCurrent(snackbarWrapper)) {
                SnackbarRecord snackbarRecord = (SnackbarRecord) queue.currentRecord;
                snackbarRecord.duration = i3;
                ((Handler) queue.handler).removeCallbacksAndMessages(snackbarRecord);
                queue.scheduleTimeout((SnackbarRecord) queue.currentRecord);
            } else {
                SnackbarRecord snackbarRecord2 = (SnackbarRecord) queue.nextRecord;
                // A next record for the same wrapper is updated in place; otherwise a new record
                // replaces whatever was queued next, so only one waiting bar is kept.
                if (snackbarRecord2 == null || snackbarWrapper == null || snackbarRecord2.callbackRef.get() != snackbarWrapper) {
                    queue.nextRecord = new SnackbarRecord(i3, snackbarWrapper);
                } else {
                    ((SnackbarRecord) queue.nextRecord).duration = i3;
                }
                SnackbarRecord snackbarRecord3 = (SnackbarRecord) queue.currentRecord;
                // When cancelRecord on the current record returns true, nothing more happens here;
                // otherwise the current record is cleared and showNextRecord runs directly.
                if (snackbarRecord3 == null || !queue.cancelRecord(snackbarRecord3, 4)) {
                    queue.currentRecord = null;
                    queue.showNextRecord();
                }
            }
        }
    }
}
