// Stand-in for androidx.core's AccessibilityDelegateCompat as the merged AccessibilityHelper sees it (its original
package accessibility;

// delegate is private in the served library): forwards every call to the platform default delegate.
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import nodeinfo.NodeInfoWrapper;

public class AccessibilityDelegateBase {
    public final View.AccessibilityDelegate delegate = new View.AccessibilityDelegate();

    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent event) {
        delegate.onInitializeAccessibilityEvent(view, event);
    }

    public void onInitializeAccessibilityNodeInfo(View view, NodeInfoWrapper nodeInfo) {
        delegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
    }

    public void onPopulateAccessibilityEvent(View view, AccessibilityEvent event) {
        delegate.onPopulateAccessibilityEvent(view, event);
    }

    /**
     * Only forwards; androidx also performs clickable-span actions itself.
     */
    public boolean performAccessibilityAction(View view, int action, Bundle args) {
        return delegate.performAccessibilityAction(view, action, args);
    }
}
