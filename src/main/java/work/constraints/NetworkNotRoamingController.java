/*
 * Controller for work specs whose requiredNetworkType is 4, judged against a ConstraintState that
 * holds connected and notRoaming flags.
 */
package work.constraints;

import workcore.LogManager;

import constrainttracking.ConstraintState;

import trackers.ConstraintTrackerHub;

import workmodel.WorkSpec;

/**
 * A {@link ConstraintController} for the not-roaming network constraint.
 */
public final class NetworkNotRoamingController extends ConstraintController {
    static {
        // The tag is created once, when the class is first initialized.
        LogManager.createTag("NetworkNotRoamingCtrlr");
    }

    public NetworkNotRoamingController(final ConstraintTrackerHub tracker) {
        super(tracker);
    }

    @Override
    public final boolean matches(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == 4;
    }

    @Override
    public final boolean isSatisfied(Object o) {
        final ConstraintState data = (ConstraintState) o;
        
        // False only when connected and notRoaming are both true; for example, connected true and
        // notRoaming false gives true.
        return !data.connected || !data.notRoaming;
    }
}
