// Stand-in for WorkManager's WorkSpec as the constraint controllers read it: the id and the required
// network type (the shrunk build's int for NetworkType: 4 = NOT_ROAMING, 5 = METERED).
package workmodel;

public final class WorkSpec {
    public final String id;
    public final Constraints constraints;

    public WorkSpec(String id, Constraints constraints) {
        this.id = id;
        this.constraints = constraints;
    }

    public static final class Constraints {
        public final int requiredNetworkType;

        public Constraints(int requiredNetworkType) {
            this.requiredNetworkType = requiredNetworkType;
        }
    }
}
