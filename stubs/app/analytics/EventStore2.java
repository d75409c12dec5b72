// Stand-in for a play-services-measurement store with pending writes (not served).
package app.analytics;

public class EventStore2 {
    public void flushPending() {
    }
}
