// Stand-in for a play-services-measurement component interface (not served): gives its logger.
package app.analytics;

public interface ServiceComponent {
    AnalyticsLog log();
}
