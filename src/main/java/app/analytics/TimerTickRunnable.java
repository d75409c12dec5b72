/*
 * Runs one of three jobs chosen by last_version, reading target and lastUpdate. Version 1 treats
 * target as an EventStore, records lastUpdate and clears its cache; version 0 hands lastUpdate to
 * a TimedComponent; any other version, including the 2 from the dashboard constructor, is a
 * stopwatch tick that reposts itself every 50 ms while the stopwatch runs. For versions 0 and 1
 * the stored component must also be the type that case casts to.
 */
package app.analytics;

import android.widget.TextView;

import zennotec.launcher.jarvis.jarviswidgets.HomeDashboardFragment;
import zennotec.launcher.jarvis.utils.CircularVisualizerView;

public final class TimerTickRunnable implements Runnable {
    public final Object target;
    public final int last_version;
    public long lastUpdate;

    public TimerTickRunnable(AnalyticsComponent component, long l, int n) {
        this.last_version = n;
        this.lastUpdate = l;
        this.target = component;
    }

    /**
     * lastUpdate 0 lets the first tick pass the one-second check, so the visualizer steps at once.
     */
    public TimerTickRunnable(HomeDashboardFragment dashboard) {
        this.last_version = 2;
        this.target = dashboard;
        this.lastUpdate = 0L;
    }

    @Override
    public final void run() {
        switch (this.last_version) {
            case 1: {
                EventStore eventStore = (EventStore)this.target;
                ((AnalyticsContext)eventStore.context).getRecorder().record(this.lastUpdate);
                eventStore.cache = null;
                return;
            }
            default: {
                HomeDashboardFragment dashboard = (HomeDashboardFragment)this.target;
                // The loop keeps itself alive only while stopwatchRunning is set and the fragment is
                // attached. Once either is false, it stops rescheduling.
                if (dashboard.stopwatchRunning && dashboard.isAdded()) {
                    long now = System.currentTimeMillis();
                    long elapsed = now - dashboard.stopwatchStart;
                    TextView stopwatchText = dashboard.stopwatchText;
                    // For 83456 ms elapsed this shows 01:23:45; minutes are not capped at 59.
                    if (stopwatchText != null) {
                        // minutes:seconds:hundredths
                        stopwatchText.setText(String.format("%02d:%02d:%02d", new Object[]{elapsed / 1000L / 60L, elapsed / 1000L % 60L, elapsed % 1000L / 10L}));
                    }
                    // lastUpdate moves only when the visualizer view exists, so the index advances
                    // at most once per second and wraps from 59 back to 0.
                    if (now - this.lastUpdate >= 1000L) {
                        CircularVisualizerView circularVisualizer = dashboard.circularVisualizer;
                        if (circularVisualizer != null) {
                            circularVisualizer.setCurrentIndex(dashboard.visualizerIndex);
                            dashboard.visualizerIndex = (dashboard.visualizerIndex + 1) % 60;
                            this.lastUpdate = now;
                        }
                    }
                    dashboard.stopwatchHandler.postDelayed(this, 50L);
                }
                return;
            }
            case 0: 
        }
        ((TimedComponent)this.target).handleTime(this.lastUpdate);
    }
}
