package analytics;

import zennotec.launcher.jarvis.MyApplication;
import zennotec.launcher.jarvis.widgetpage.WidgetItem;

/**
 * Action run on an item that leaves a list. Kind 29 (widget page) releases the app widget id of a
 * removed widget from the launcher's widget host.
 */
public final class ItemAction {
    public final int kind;

    public ItemAction(int kind) {
        this.kind = kind;
    }

    public final void onItemRemoved(Object item) {
        switch (kind) {
            case 29:
                WidgetItem widget = (WidgetItem) item;
                // Only type 1 releases an id; with no widget host yet, the item is dropped without
                // releasing one.
                if (widget.getType() == 1 && MyApplication.widgetHost != null) {
                    MyApplication.widgetHost.deleteAppWidgetId(widget.getAppWidgetId());
                }
                break;
            default:
                break;
        }
    }
}
