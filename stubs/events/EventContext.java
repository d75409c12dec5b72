// Stand-in for datatransport's EventInternal as seen by the scheduler (not served).
package events;

public class EventContext {
}
