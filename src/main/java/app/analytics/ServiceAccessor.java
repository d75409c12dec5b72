/*
 * Base component that hands subclasses shared services held by the AppMeasurementContext. Each
 * getter reads a field from the context and passes it through requireNonNull before returning it.
 * flushPending forwards to the context's EventStore2 after requireCreated, so callers get a
 * checked instance or a failure instead of null.
 */
package app.analytics;

public abstract class ServiceAccessor extends BaseComponent {
    @Override
    public final void flushPending() {
        AppMeasurementContext appMeasurementContext = (AppMeasurementContext) this.context;
        EventStore2 eventStore2 = appMeasurementContext.eventStore2;
        // Checked with requireCreated rather than requireNonNull, unlike the getters below.
        AppMeasurementContext.requireCreated(eventStore2);
        eventStore2.flushPending();
    }

    public final EventReceiver getStatsHelper() {
        AppMeasurementContext appMeasurementContext = (AppMeasurementContext) this.context;
        EventReceiver eventReceiver = appMeasurementContext.statsHelper;
        AppMeasurementContext.requireNonNull(eventReceiver);
        return eventReceiver;
    }

    public final EventStore getEventStore() {
        AppMeasurementContext appMeasurementContext = (AppMeasurementContext) this.context;
        EventStore eventStore = appMeasurementContext.eventStore;
        AppMeasurementContext.requireNonNull(eventStore);
        return eventStore;
    }

    public final StatsHelper getSessionStore() {
        AppMeasurementContext appMeasurementContext = (AppMeasurementContext) this.context;
        StatsHelper statsHelper = appMeasurementContext.sessionStore;
        AppMeasurementContext.requireNonNull(statsHelper);
        return statsHelper;
    }

    public ServiceAccessor(AppMeasurementContext appMeasurementContext) {
        super(appMeasurementContext);
    }
}
