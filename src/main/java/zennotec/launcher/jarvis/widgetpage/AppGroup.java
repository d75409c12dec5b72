/*
 * One app's entry in the widget picker: its display name, icon and widget providers.
 */
package zennotec.launcher.jarvis.widgetpage;

import android.appwidget.AppWidgetProviderInfo;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public final class AppGroup {
    public String name;
    public ArrayList<AppWidgetProviderInfo> widgets;
    public Drawable icon;
}
