package zennotec.launcher.jarvis.jarviswidgets;

import android.os.Handler;
import android.view.View;

import zennotec.launcher.jarvis.DelayedAction;
import zennotec.launcher.jarvis.JarvisUtils;

/**
 * Tap handler for the areas of the time and weather widget. Modes 1 (weather) and 2 (battery
 * info) fade the widget out and open the big weather and battery screen; modes 0 (week strip) and
 * 3 (launcher logo) press the view and then ask the home screen to zoom into the calendar.
 */
public final class ZoomCalendarHolder implements View.OnClickListener {
    public final ClockWeatherFragment owner;
    public final int mode;

    public ZoomCalendarHolder(ClockWeatherFragment owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        // The context is null once the fragment is detached.
        if (owner.context == null) return;
        switch (mode) {
            case 1:
            case 2:
                // True fades the widget out. WeatherBatteryBig.onDestroy calls this with false to
                // bring the widget back.
                ClockWeatherFragment.animateDetail(owner.context, true);
                break;
            // Covers modes 0 and 3 and any other value.
            default:
                JarvisUtils.animatePress(view);
                // The broadcast waits for the press animation, so the zoom starts from a resting view.
                new Handler().postDelayed(new DelayedAction(24, this), 150L);
                break;
        }
    }
}
