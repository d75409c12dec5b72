package zennotec.launcher.jarvis.jarviswidgets;

import zennotec.launcher.jarvis.MyApplication;

import java.util.function.Consumer;

/**
 * Triggered when the 12/24-hour time format radio button is selected.
 * Updates the clock widget's hour format setting and refreshes the display.
 */
public final class TimeFormatConsumer implements Consumer {

    public final HomeDashboardFragment widget;

    public TimeFormatConsumer(HomeDashboardFragment widget) {
        this.widget = widget;
    }

    @Override
    public void accept(Object obj) {
        // A null argument throws here when unboxed.
        Boolean is12Hour = (Boolean) obj;
        HomeDashboardFragment h = widget;
        h.use12HourClock = is12Hour.booleanValue();
        // The pending clock refresh is removed first so two refresh loops never run at once.
        h.mainHandler.removeCallbacks(h.clockUpdateRunnable);
        if (h.mainHandler != null) {
            // The stored preference, default true, overrides the value just passed in.
            h.use12HourClock = MyApplication.getPreferences(h.context).getBoolean("time_12_24", true);
            h.clockUpdateRunnable = new ClockUpdateRunnable(h, 2);
            // The new refresh runs now and then reposts itself each minute.
            h.mainHandler.post(h.clockUpdateRunnable);
        }
    }
}
