// Stand-in for a play-services-measurement component base (not served): holds its measurement context.
package app.analytics;

public class AnalyticsComponent {
    public Object context;
}
