// Stand-in for WorkManager's WorkConstraintsTracker as the constraint controllers use it (its lock and
// callback are private in the served work-runtime): a work spec's constraints are all met when no
// controller that matches it holds a state that constrains it.
package constrainttracking;

import work.constraints.ClickListener2;
import work.constraints.ConstraintController;
import workcore.LogManager;

public final class ConstraintsTracker implements ClickListener2 {
    public static final String TAG = LogManager.createTag("WorkConstraintsTracker");

    public final Object lock = new Object();
    public final ConstraintCallback callback;
    public final ConstraintController[] controllers;

    public ConstraintsTracker(ConstraintCallback callback, ConstraintController... controllers) {
        this.callback = callback;
        this.controllers = controllers;
    }

    public boolean areAllConstraintsMet(String workSpecId) {
        synchronized (lock) {
            for (ConstraintController controller : controllers) {
                if (controller.currentValue != null && controller.isSatisfied(controller.currentValue)
                        && controller.matchingIds.contains(workSpecId)) {
                    LogManager.get().debug(TAG, "Work " + workSpecId + " constrained by "
                            + controller.getClass().getSimpleName());
                    return false;
                }
            }
            return true;
        }
    }
}
