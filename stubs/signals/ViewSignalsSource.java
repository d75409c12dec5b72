// Stand-in for a play-services-ads signal source (not served).
package signals;

public interface ViewSignalsSource {
    Object getViewSignals();
}
