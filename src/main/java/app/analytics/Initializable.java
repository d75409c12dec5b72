/*
 * Base for components with a one-time setup step, counted in the shared context from construction
 * on. initialize runs doInitialize. Only when doInitialize returns false does it mark the
 * component initialized and bump initCount, after which a second call throws and checkInitialized
 * passes.
 */
package app.analytics;

public abstract class Initializable extends ServiceAccessor {
    public boolean initialized;

    public Initializable(AppMeasurementContext appMeasurementContext) {
        super(appMeasurementContext);
        ((AppMeasurementContext) this.context).componentCount++;
    }

    public final void checkInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public abstract boolean doInitialize();

    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        AppMeasurementContext appMeasurementContext = (AppMeasurementContext) this.context;
        if (!doInitialize()) {
            appMeasurementContext.initCount.incrementAndGet();
            this.initialized = true;
        }
    }
}
