/*
 * Saves the chosen clock format through JarvisUtils and then passes a Boolean to the listener. In
 * WidgetActionClickListener that listener is a TimeFormatConsumer, which reschedules the clock.
 */
package zennotec.launcher.jarvis.jarviswidgets;

import android.content.Context;
import android.view.View;

import zennotec.launcher.jarvis.JarvisUtils;

import java.util.function.Consumer;

/**
 * Toggles between 12-hour and 24-hour time format.
 * Updates the app preferences and notifies the {@code TimeFormatConsumer}.
 */
public final class TimeFormatClickListener implements View.OnClickListener {

    /**
     * Code 0 stores the 12-hour setting as true and passes false to the listener. Any other value
     * stores false and passes true.
     */
    public final int action;
    public final Context context;
    public final Consumer listener;

    public TimeFormatClickListener(Context context, TimeFormatConsumer listener, int action) {
        this.action = action;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        boolean is24Hour;
        switch (action) {
            case 0:
                JarvisUtils.set12HourFormat(context, true);
                is24Hour = false;
                break;
            default:
                JarvisUtils.set12HourFormat(context, false);
                is24Hour = true;
                break;
        }
        listener.accept(Boolean.valueOf(is24Hour));
    }
}
