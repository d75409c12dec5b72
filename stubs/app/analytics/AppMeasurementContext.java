// Stand-in for the play-services-measurement context (not served): the component registry ServiceAccessor reads.
package app.analytics;

import java.util.concurrent.atomic.AtomicInteger;

public class AppMeasurementContext {
    public EventStore2 eventStore2;
    public EventReceiver statsHelper;
    public EventStore eventStore;
    public StatsHelper sessionStore;
    public int componentCount;
    public final AtomicInteger initCount = new AtomicInteger();

    public static void requireNonNull(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void requireCreated(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
