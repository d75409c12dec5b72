// Stand-in for datatransport's backend decoration step (not served).
package factories;

import events.EventContext;

public interface TransportFactory {
    EventContext decorate(EventContext context);
}
