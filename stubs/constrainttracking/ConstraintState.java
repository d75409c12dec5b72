// Stand-in for WorkManager's NetworkState as the network constraint controllers read it (the served
// class keeps these as private fields behind getters).
package constrainttracking;

public final class ConstraintState {
    public final boolean connected;
    public final boolean metered;
    public final boolean notRoaming;

    public ConstraintState(boolean connected, boolean metered, boolean notRoaming) {
        this.connected = connected;
        this.metered = metered;
        this.notRoaming = notRoaming;
    }

    @Override
    public String toString() {
        return "[ Connected=" + connected + " Metered=" + metered + " NotRoaming=" + notRoaming + " ]";
    }
}
