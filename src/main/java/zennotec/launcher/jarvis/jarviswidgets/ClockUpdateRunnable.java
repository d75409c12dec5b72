package zennotec.launcher.jarvis.jarviswidgets;

import zennotec.launcher.jarvis.R;

import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Clock widget tasks selected by the action index.
 * Action 0 starts the stopwatch updates, action 1 rotates the music icon
 * with the seconds of the current minute, any other action refreshes the
 * displayed time once per minute.
 */
public final class ClockUpdateRunnable implements Runnable {

    public final int action;
    public final HomeDashboardFragment widget;

    public ClockUpdateRunnable(HomeDashboardFragment widget, int action) {
        this.action = action;
        this.widget = widget;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                HomeDashboardFragment h0 = widget;
                if (h0.context != null && h0.isAdded()) {
                    // The start reference is now minus the time already counted, so the count
                    // goes on from where WidgetActionClickListener stopped it.
                    h0.stopwatchStart = System.currentTimeMillis() - h0.stopwatchElapsed;
                    h0.stopwatchRunning = true;
                    if (h0.stopwatchToggle != null) {
                        h0.stopwatchToggle.setImageResource(R.drawable.ic_stopwatch_pause);
                    }
                    h0.stopwatchHandler.post(h0.stopwatchTick);
                    Toast.makeText(h0.context, h0.getString(R.string.stopwatch_started), Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:
                HomeDashboardFragment h1 = widget;
                if (h1.context != null && h1.isAdded() && h1.musicIcon != null) {
                    // Field 13 is the second of the minute; 15 seconds gives a 90 degree turn.
                    float angle = (Calendar.getInstance().get(13) / 60.0f) * 360.0f;
                    h1.musicIcon.setRotation(angle);
                    // This reposts itself every second until the context goes away, the fragment
                    // check fails or the icon is null.
                    h1.dateHandler.postDelayed(this, 1000);
                    return;
                }
                return;
            default:
                HomeDashboardFragment h2 = widget;
                try {
                    if (h2.calendarIcon != null) {
                        Calendar calendar = Calendar.getInstance();
                        String timeString;
                        String amPmString;
                        // When use12HourClock is false this branch shows 24-hour time and hides the
                        // AM/PM label.
                        if (!h2.use12HourClock) {
                            timeString = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(calendar.getTime());
                            amPmString = "";
                            h2.amPmText.setVisibility(8);
                        } else {
                            // 12-hour format
                            SimpleDateFormat sdf = new SimpleDateFormat("h:mm", Locale.getDefault());
                            SimpleDateFormat amPmFormat = new SimpleDateFormat("a", Locale.getDefault());
                            String hourMinute = sdf.format(calendar.getTime());
                            String amPm = amPmFormat.format(calendar.getTime());
                            // Show the AM/PM indicator in 12-hour mode
                            h2.amPmText.setVisibility(0);
                            timeString = hourMinute;
                            amPmString = amPm;
                        }
                        final String finalTimeString = timeString;
                        final String finalAmPmString = amPmString;
                        h2.requireActivity().runOnUiThread(new androidx.emoji2.text.m_2(this, finalTimeString, finalAmPmString, 4));
                        // Calculate the delay until the next minute
                        long currentTimeMillis = System.currentTimeMillis();
                        // The refresh lines up with the minute boundary, e.g. at 125000 ms the
                        // next run is due at 180000 ms, 55000 ms later.
                        long nextMinuteMillis = ((currentTimeMillis / 60000) + 1) * 60000;
                        long delayMillis = nextMinuteMillis - currentTimeMillis;
                        h2.mainHandler.postDelayed(this, delayMillis);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
    }
}
