package zennotec.launcher.jarvis.widgetpage;

/**
 * One entry of the widget page, stored as "type:appWidgetId:spanX:spanY". Type 1 is an app widget
 * bound to an id; an entry made without an id has type 0 and id -1.
 */
public final class WidgetItem {
    /**
     * 1 when appWidgetId names a widget, 0 for an entry made without one.
     */
    public final int type;
    public final int appWidgetId;
    public final int spanX;
    public final int spanY;

    public WidgetItem(int appWidgetId, int spanX, int spanY) {
        this.type = 1;
        this.appWidgetId = appWidgetId;
        this.spanX = spanX;
        this.spanY = spanY;
    }

    /**
     * The adapter hosts nothing for type 0, so such an entry shows as an empty cell of its spans.
     */
    public WidgetItem(int spanX, int spanY) {
        this.type = 0;
        this.appWidgetId = -1;
        this.spanX = spanX;
        this.spanY = spanY;
    }

    public int getType() {
        return type;
    }

    public int getAppWidgetId() {
        return appWidgetId;
    }

    public int getSpanX() {
        return spanX;
    }

    public int getSpanY() {
        return spanY;
    }
}
