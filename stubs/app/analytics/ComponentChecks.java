// Stand-in for play-services-measurement's component checks (not served).
package app.analytics;

public final class ComponentChecks {
    private ComponentChecks() {
    }

    public static void checkInitialized(Initializable component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
        component.checkInitialized();
    }
}
