// Stand-in for androidx.core's CollectionItemInfoCompat as the merged AccessibilityHelper sees it.
package nodeinfo;

import android.view.accessibility.AccessibilityNodeInfo;

public class CollectionItemWrapper {
    public final AccessibilityNodeInfo.CollectionItemInfo info;

    private CollectionItemWrapper(AccessibilityNodeInfo.CollectionItemInfo info) {
        this.info = info;
    }

    public static CollectionItemWrapper obtain(int rowIndex, int rowSpan, int columnIndex, int columnSpan, boolean heading, boolean selected) {
        return new CollectionItemWrapper(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, heading, selected));
    }
}
