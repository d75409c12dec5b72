// Stand-in for a play-services-measurement component that gives its clock (not served).
package app.analytics;

public interface ClockProvider {
    Object getClock();
}
