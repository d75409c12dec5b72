// Stand-in for the play-services-measurement component base (not served): owns the context it was made with.
package app.analytics;

public abstract class BaseComponent {
    public final Object context;

    public BaseComponent(AppMeasurementContext context) {
        this.context = context;
    }

    public abstract void flushPending();
}
