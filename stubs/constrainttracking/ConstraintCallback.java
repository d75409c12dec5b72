// Stand-in for WorkManager's WorkConstraintsCallback as the constraint controllers call it: told which
// work spec ids have all their constraints met, or not met.
package constrainttracking;

import java.util.List;

public interface ConstraintCallback {
    void onAllConstraintsMet(List<String> workSpecIds);

    void onAllConstraintsNotMet(List<String> workSpecIds);
}
