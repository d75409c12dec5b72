// Stand-in for datatransport's scheduled persist step (not served).
package app.tasks5;

import events.EventContext;
import events.EventPayload;

public class ScheduleEvent implements Runnable {
    public final TransportRegistry registry;
    public final EventPayload payload;
    public final EventContext context;
    public final int kind;

    public ScheduleEvent(TransportRegistry registry, EventPayload payload, EventContext context, int kind) {
        this.registry = registry;
        this.payload = payload;
        this.context = context;
        this.kind = kind;
    }

    /**
     * run is empty here, while datatransport's step hands the event to its backend.
     */
    @Override
    public void run() {
    }
}
