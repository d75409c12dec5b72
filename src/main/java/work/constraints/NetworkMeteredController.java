/*
 * Controller for work specs whose requiredNetworkType is 5, judged against a ConstraintState that
 * holds connected and metered flags.
 */
package work.constraints;

import workcore.LogManager;

import constrainttracking.ConstraintState;

import trackers.ConstraintTrackerHub;

import workmodel.WorkSpec;

/**
 * A {@link ConstraintController} for the metered network constraint.
 */
public final class NetworkMeteredController extends ConstraintController {
    static {
        // The tag is created once, when the class is first initialized.
        LogManager.createTag("NetworkMeteredCtrlr");
    }

    public NetworkMeteredController(final ConstraintTrackerHub tracker) {
        super(tracker);
    }

    @Override
    public final boolean matches(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == 5;
    }

    @Override
    public final boolean isSatisfied(Object current) {
        final ConstraintState data = (ConstraintState) current;

        // False only when connected and metered are both true; a disconnected state gives true
        // whatever metered holds.
        return !data.connected || !data.metered;
    }
}
