// Stand-in for datatransport's TransportBackend (not served).
package backends;

public interface TransportBackend {
}
