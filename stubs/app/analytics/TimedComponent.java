// Stand-in for a play-services-measurement component that takes a timestamp (not served).
package app.analytics;

public class TimedComponent extends AnalyticsComponent {
    public long lastTime;

    public void handleTime(long time) {
        this.lastTime = time;
    }
}
