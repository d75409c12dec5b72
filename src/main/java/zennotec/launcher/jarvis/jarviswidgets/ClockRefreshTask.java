/*
 * A TimerTask that on each tick checks that its fragment is still attached and has a context, then
 * posts a redraw of the analog clock to the UI thread.
 */
package zennotec.launcher.jarvis.jarviswidgets;

import app.tasks.DispatchRunnable;

import com.leondzn.simpleanalogclock.SimpleAnalogClock;

import java.util.TimerTask;

public final class ClockRefreshTask extends TimerTask{
    public final ClockFragment fragment;
    public final SimpleAnalogClock clock;

    public ClockRefreshTask(ClockFragment fragment, SimpleAnalogClock clock){
        this.fragment = fragment;
        this.clock = clock;
    }
    @Override
    public final void run() {
        ClockFragment fragment = this.fragment;
        // run() executes on the Timer's background thread, so it stops here if the fragment has
        // been detached.
        if (fragment.getActivity() != null && fragment.isAdded() && fragment.context != null) {
            SimpleAnalogClock clock = this.clock;
            if (clock != null) {
                // Views may only be touched on the UI thread, so the update is handed to a
                // DispatchRunnable (code 8) that runs there.
                fragment.getActivity().runOnUiThread(new DispatchRunnable(this, 8, clock));
            }
        }
    }
}
