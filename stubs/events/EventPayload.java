// Stand-in for datatransport's TransportContext as seen by the scheduler (not served).
package events;

public class EventPayload {
    public String backendName;
}
