// Stand-in for androidx.core's AccessibilityNodeInfoCompat as the merged AccessibilityHelper sees it: wraps info.
package nodeinfo;

import android.view.accessibility.AccessibilityNodeInfo;

public class NodeInfoWrapper {
    public final AccessibilityNodeInfo info;

    public NodeInfoWrapper(AccessibilityNodeInfo info) {
        this.info = info;
    }

    public void addAction(int action) {
        info.addAction(action);
    }

    public void setClassName(CharSequence className) {
        info.setClassName(className);
    }

    public void setScrollable(boolean scrollable) {
        info.setScrollable(scrollable);
    }

    public void setCollectionItemInfo(CollectionItemWrapper item) {
        // A null item throws here, while AndroidX's compat class clears the collection item info
        // on null.
        info.setCollectionItemInfo(item.info);
    }
}
