package zennotec.launcher.jarvis;

import android.app.Application;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

/**
 * The application. It holds the one settings store of the launcher ("Mypref"), the typeface the
 * launcher draws its own text with, and the widget host the widget page binds its widgets to.
 */
public class MyApplication extends Application {

    /** Name of the settings store; HomeSlidingFragment and LiveWallEngine open it by this name. */
    public static final String PREFS_NAME = "Mypref";

    /** Host id of the widget page's AppWidgetHost. */
    public static final int WIDGET_HOST_ID = 1024;

    public static Typeface appTypeface;
    public static AppWidgetHost widgetHost;
    public static AppWidgetManager appWidgetManager;

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Same store as getPreferences (the Kotlin callers use this name). */
    public static SharedPreferences prefs(Context context) {
        return getPreferences(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity, so these statics are set before the
        // launcher's screens read them, once per process.
        appWidgetManager = AppWidgetManager.getInstance(this);
        widgetHost = new AppWidgetHost(this, WIDGET_HOST_ID);
        appTypeface = JarvisUtils.getFont(this);
    }
}
