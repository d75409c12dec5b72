/*
 * Adapts accessibility for eight kinds of widget through one delegate: the integer kind, fixed at
 * construction, picks the branch each override runs, and target is cast to the widget type that
 * branch expects. Kind 0 is a CustomSnackbar, 1 a ViewPager, 2 a date picker object, 3 a
 * CheckableImageButton, 4 a NavigationMenuItemView, 5 an AppDialog, 6 a BottomSheetDragHandleView
 * and 7 a MaterialButtonToggleGroup. Node-info setup advertises actions such as dismiss or scroll,
 * and performAccessibilityAction carries them out on the same target, so the two must agree per
 * kind. A kind outside 0 to 7 gets only superclass behaviour, and a target of the wrong type fails
 * with ClassCastException.
 */
package snackbar;

import zennotec.launcher.jarvis.R;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.viewpager.widget.ViewPager;

import compat.BottomSheetDragHandleView;
import com.google.android.material.button.MaterialButton;
import compat.MaterialButtonToggleGroup;
import com.google.android.material.internal.CheckableImageButton;
import compat.NavigationMenuItemView;

import accessibility.AccessibilityDelegateBase;
import compat.AppDialog;
import nodeinfo.CollectionItemWrapper;
import nodeinfo.NodeInfoWrapper;

/**
 * Accessibility delegate whose behaviour is picked by {@code kind} for the object it wraps.
 */
public final class AccessibilityHelper extends AccessibilityDelegateBase {
    /**
     * Selects the branch in every override; it must match the runtime type of target, or the casts
     * in those branches throw ClassCastException.
     */
    public final int kind;
    /**
     * The widget the branches read and act on; it need not be the view passed to each callback, as
     * kind 7 shows by comparing the two.
     */
    public final Object target;

    public AccessibilityHelper(int i, Object obj) {
        super();
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent event) {
        // Only kinds 1 and 3 add anything to the event; every other kind just runs the base
        // initialisation.
        switch (kind) {
            case 0:
                super.onInitializeAccessibilityEvent(view, event);
                return;
            case 1:
                super.onInitializeAccessibilityEvent(view, event);
                event.setClassName(ViewPager.class.getName());
                ViewPager viewPager = (ViewPager) this.target;
                // Scrollable only when the adapter is non-null and its count is above 1, so a single page is
                // never scrollable.
                boolean scrollable = viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 1;
                event.setScrollable(scrollable);
                // 4096 is TYPE_VIEW_SCROLLED; only scroll events get the item count, with from and
                // to index both set to the current item.
                if (event.getEventType() == 4096 && viewPager.getAdapter() != null) {
                    event.setItemCount(viewPager.getAdapter().getCount());
                    event.setFromIndex(viewPager.getCurrentItem());
                    event.setToIndex(viewPager.getCurrentItem());
                    return;
                }
                return;
            case 2:
            case 4:
            case 6:
            default:
                super.onInitializeAccessibilityEvent(view, event);
                return;
            case 3:
                super.onInitializeAccessibilityEvent(view, event);
                // Mirrors the checked state as the event's; the node info uses the same field.
                event.setChecked(((CheckableImageButton) this.target).isChecked());
                return;
            case 5:
                super.onInitializeAccessibilityEvent(view, event);
                return;
            case 7:
                super.onInitializeAccessibilityEvent(view, event);
                return;
        }
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View view, NodeInfoWrapper nodeInfo) {
        Object object = this.target;
        // Every kind except 6 and unknown kinds calls the base's delegate field directly with the
        // raw node info instead of going through super, then adjusts the info itself.
        View.AccessibilityDelegate accessibilityDelegate = this.delegate;
        AccessibilityNodeInfo accessibilityNodeInfo = nodeInfo.info;
        switch (this.kind) {
            case 0: {
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                // 1048576 is AccessibilityNodeInfo.ACTION_DISMISS; performAccessibilityAction
                // handles it for kind 0 by dismissing the snackbar.
                nodeInfo.addAction(1048576);
                accessibilityNodeInfo.setDismissable(true);
                return;
            }
            case 1: {
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                nodeInfo.setClassName(ViewPager.class.getName());
                ViewPager viewPager = (ViewPager) object;
                nodeInfo.setScrollable(viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 1);
                // 4096 and 8192 are ACTION_SCROLL_FORWARD and ACTION_SCROLL_BACKWARD, each added
                // only if the pager can still move that way, which matches the checks
                // performAccessibilityAction makes before moving.
                if (viewPager.canScrollHorizontally(1)) {
                    nodeInfo.addAction(4096);
                }
                if (viewPager.canScrollHorizontally(-1)) {
                    nodeInfo.addAction(8192);
                }
                return;
            }
            case 2: {
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                final com.google.android.material.datepicker.j_2 j_22 = (com.google.android.material.datepicker.j_2) object;
                // The hint is the year-selection string when w0 reports visibility 0, which is
                // View.VISIBLE, and the day-selection string otherwise.
                accessibilityNodeInfo.setHintText(j_22.w0.getVisibility() == 0 ? j_22.n(R.string.mtrl_picker_toggle_to_year_selection) : j_22.n(R.string.mtrl_picker_toggle_to_day_selection));
                return;
            }
            case 3: {
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                final CheckableImageButton checkableImageButton = (CheckableImageButton) object;
                accessibilityNodeInfo.setCheckable(checkableImageButton.isCheckable());
                accessibilityNodeInfo.setChecked(checkableImageButton.isChecked());
                return;
            }
            case 4: {
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                // Checkability is copied from the item view's N field; no checked state is set for
                // this kind.
                accessibilityNodeInfo.setCheckable(((NavigationMenuItemView) object).N);
                return;
            }
            case 5: {
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                final AppDialog appDialog = (AppDialog) object;
                // Dismiss is offered only for a cancelable dialog; a non-cancelable one is
                // explicitly marked not dismissable, and performAccessibilityAction checks the
                // same flag again before cancelling.
                if (appDialog.cancelable) {
                    nodeInfo.addAction(1048576);
                    accessibilityNodeInfo.setDismissable(true);
                    return;
                }
                accessibilityNodeInfo.setDismissable(false);
                return;
            }
            case 6:
            default: {
                super.onInitializeAccessibilityNodeInfo(view, nodeInfo);
                return;
            }
            case 7: {
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) object;
                // getClass() here only forces a NullPointerException on a null target before the
                // loop runs.
                materialButtonToggleGroup.getClass();
                // Position among the counted buttons before this one, or -1 when not found.
                int position = -1;
                if (view instanceof MaterialButton) {
                    int counted = 0;
                    // The loop stops at this view, so only earlier children count, each one only
                    // if it is a MaterialButton and c(i) returns true; for example, children
                    // [button with c true, plain TextView, this view] give position 1. If the view
                    // is never found, position stays -1.
                    for (int i = 0; i < materialButtonToggleGroup.getChildCount(); i++) {
                        if (materialButtonToggleGroup.getChildAt(i) == view) {
                            position = counted;
                            break;
                        }
                        if (materialButtonToggleGroup.getChildAt(i) instanceof MaterialButton && materialButtonToggleGroup.c(i)) {
                            counted++;
                        }
                    }
                }
                // The computed position is passed as the third argument, with 0, 1 and 1 around
                // it, and the button's checked state is passed last.
                nodeInfo.setCollectionItemInfo(CollectionItemWrapper.obtain(0, 1, position, 1, false, ((MaterialButton) view).isChecked()));
                return;
            }
        }
    }

    @Override
    public void onPopulateAccessibilityEvent(View view, AccessibilityEvent event) {
        switch (this.kind) {
            case 0: {
                super.onPopulateAccessibilityEvent(view, event);
                return;
            }
            case 1: {
                super.onPopulateAccessibilityEvent(view, event);
                return;
            }
            case 2: {
                super.onPopulateAccessibilityEvent(view, event);
                return;
            }
            case 3: {
                super.onPopulateAccessibilityEvent(view, event);
                return;
            }
            case 4: {
                super.onPopulateAccessibilityEvent(view, event);
                return;
            }
            case 5: {
                super.onPopulateAccessibilityEvent(view, event);
                return;
            }
            case 6: {
                super.onPopulateAccessibilityEvent(view, event);
                // Event type 1 is TYPE_VIEW_CLICKED, so the drag handle's c() runs only for clicks
                // and only after the base has populated the event.
                if (event.getEventType() != 1) return;
                BottomSheetDragHandleView bottomSheetDragHandleView = (BottomSheetDragHandleView) this.target;
                bottomSheetDragHandleView.c();
                return;
            }
            case 7:
            default: {
                super.onPopulateAccessibilityEvent(view, event);
                return;
            }
        }
    }

    @Override
    public boolean performAccessibilityAction(View view, int action, Bundle b) {
        switch (this.kind) {
            case 0: {
                // Dismiss (1048576) dismisses the snackbar with event code 3 and reports the
                // action handled; every other action falls through to the base.
                if (action == 1048576) {
                    CustomSnackbar snackbar = (CustomSnackbar) this.target;
                    snackbar.dismissWithEvent(3);
                    return true;
                }
                return super.performAccessibilityAction(view, action, b);
            }
            case 1: {
                // The base gets the first chance, and the pager scrolls only if the base did not
                // handle the action.
                if (super.performAccessibilityAction(view, action, b)) {
                    return true;
                }
                ViewPager viewPager = (ViewPager) this.target;
                // Moves one page from the current item, and only if that direction can still scroll; otherwise
                // the action reports unhandled.
                if (action == 4096) {
                    if (viewPager.canScrollHorizontally(1)) {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                        return true;
                    }
                } else if (action == 8192 && viewPager.canScrollHorizontally(-1)) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                    return true;
                }
                return false;
            }
            case 2: {
                return super.performAccessibilityAction(view, action, b);
            }
            case 3: {
                return super.performAccessibilityAction(view, action, b);
            }
            case 4: {
                return super.performAccessibilityAction(view, action, b);
            }
            case 5: {
                // Cancels only for dismiss on a cancelable dialog; any other combination goes to
                // the base, which is consistent with the node info that marks non-cancelable
                // dialogs not dismissable.
                if (action != 1048576) return super.performAccessibilityAction(view, action, b);
                AppDialog appDialog = (AppDialog) this.target;
                if (!appDialog.cancelable) return super.performAccessibilityAction(view, action, b);
                appDialog.cancel();
                return true;
            }
            case 6: {
                return super.performAccessibilityAction(view, action, b);
            }
            case 7:
            default: {
                return super.performAccessibilityAction(view, action, b);
            }
        }
    }
}
