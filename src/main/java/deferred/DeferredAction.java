package deferred;

import java.util.Calendar;

import zennotec.launcher.jarvis.jarviswidgets.HomeDashboardFragment;

/**
 * Deferred step of a dashboard action; mode picks the step. Mode 22 finishes a stopwatch reset
 * after the text has flipped: the pending tick is dropped and the time reference is set to the
 * moment of the tap.
 */
public final class DeferredAction implements Runnable {
    public final Object target;
    public final Object value;
    public final int mode;
    public final boolean flag;

    public DeferredAction(Object target, Object value, int mode, boolean flag) {
        this.target = target;
        this.value = value;
        this.mode = mode;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 22:
                HomeDashboardFragment dashboard = (HomeDashboardFragment) target;
                Calendar tapTime = (Calendar) value;
                // The pending tick is dropped first so it cannot write an old time over the reset
                // text.
                dashboard.stopwatchHandler.removeCallbacks(dashboard.stopwatchTick);
                dashboard.stopwatchStart = tapTime.getTimeInMillis();
                if (dashboard.stopwatchText != null) {
                    // The text view may be null; the time reference is reset even then.
                    dashboard.stopwatchText.setText("00:00:00");
                }
                break;
        }
    }
}
