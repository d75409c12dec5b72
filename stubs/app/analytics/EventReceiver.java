// Stand-in for a play-services-measurement event receiver component (not served).
package app.analytics;

public class EventReceiver {
}
