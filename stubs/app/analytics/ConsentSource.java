// Stand-in for play-services-measurement's consent status enum (not served).
package app.analytics;

public enum ConsentSource {
    UNINITIALIZED,
    POLICY,
    DENIED,
    GRANTED
}
