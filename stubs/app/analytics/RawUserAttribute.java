// Stand-in for play-services-measurement's stored user attribute (not served).
package app.analytics;

public class RawUserAttribute {
    public final long timestamp;
    public final Object value;
    public final String name;
    public final String origin;

    public RawUserAttribute(long timestamp, Object value, String name, String origin) {
        this.timestamp = timestamp;
        this.value = value;
        this.name = name;
        this.origin = origin;
    }
}
