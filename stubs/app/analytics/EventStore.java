// Stand-in for a play-services-measurement event store component (not served): its context and cached value.
package app.analytics;

public class EventStore extends AnalyticsComponent {
    public Object cache;
}
