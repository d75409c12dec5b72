/*
 * Tracks the work specs that depend on one kind of constraint and reports them to a
 * ConstraintsTracker as met or not met whenever it dispatches a state. updateConstraints rebuilds
 * the matching ids with matches, then joins or leaves the shared ConstraintTrackerHub. The first
 * controller to join makes the hub read its initial state and start tracking. dispatchState turns
 * a hub state into callbacks through isSatisfied, and subclasses supply only matches and
 * isSatisfied.
 */
package work.constraints;

import workcore.LogManager;

import constrainttracking.ConstraintCallback;
import constrainttracking.ConstraintsTracker;

import trackers.ConstraintTrackerHub;

import workmodel.WorkSpec;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * A {@link ConstraintController} encapsulates constraint logic and listens to
 * changes from a {@link ConstraintTrackerHub}.
 */
public abstract class ConstraintController {
    /**
     * Ids of the work specs accepted by matches in the latest updateConstraints call; while it is
     * empty, dispatchState reports nothing.
     */
    public final ArrayList matchingIds;
    public final ConstraintTrackerHub tracker;
    /**
     * Must be a ConstraintsTracker when it is not null, because dispatchState casts it; null turns
     * off reporting.
     */
    public ClickListener2 callback;
    /**
     * Set only when this controller is newly added to the hub's listeners; null until then.
     */
    public Object currentValue;

    public ConstraintController(ConstraintTrackerHub tracker) {
        this.matchingIds = new ArrayList();
        this.tracker = tracker;
    }

    public abstract boolean matches(WorkSpec workSpec);

    public abstract boolean isSatisfied(Object current);

    public final void updateConstraints(Collection workSpecs) {
        // The list is rebuilt from scratch on each call, so a spec that no longer matches drops
        // out.
        this.matchingIds.clear();

        for (final Iterator iterator = workSpecs.iterator(); iterator.hasNext();) {
        	final WorkSpec workSpec = (WorkSpec) iterator.next();
            if (matches(workSpec)) {
				this.matchingIds.add(workSpec.id);
            }
        }
        if (this.matchingIds.isEmpty()) {
            // With no matching specs, the controller leaves the hub.
            this.tracker.removeListener(this);
        } else {
            final ConstraintTrackerHub tracker = this.tracker;
            synchronized (tracker.lock) {
                // add returns false when the controller is already a listener, so a repeat call
                // neither rereads the hub state nor refreshes currentValue.
                if (tracker.listeners.add(this)) {
                    // The first listener reads the initial state and starts tracking.
                    if (tracker.listeners.size() == 1) {
                        tracker.currentState = tracker.readInitialState();
                        LogManager.get().debug(ConstraintTrackerHub.TAG, String.format("%s: initial state = %s",
                                tracker.getClass().getSimpleName(), tracker.currentState));
                        tracker.startTracking();
                    }
                    this.currentValue = tracker.currentState;
                    dispatchState(callback, this.currentValue);
                }
            }
        }
        // Reached on every path, including after leaving the hub, where the empty id list makes
        // dispatchState report nothing.
        dispatchState(callback, this.currentValue);
    }

    /**
     * Reports the matching work spec ids to the listener as met or not met,
     * depending on the current state of the tracker.
     *
     * @param state The current state of the tracker.
     */
    public final void dispatchState(ClickListener2 listener, Object state) {
        if (!matchingIds.isEmpty() && listener != null) {
            // A null state goes to the not-met branch, as does a state for which isSatisfied
            // returns true.
            if (state != null && !isSatisfied(state)) {
                final ArrayList ids = this.matchingIds;
                final ConstraintsTracker constraintsTracker = (ConstraintsTracker) listener;
                synchronized (constraintsTracker.lock) {
                    final ArrayList metIds = new ArrayList();
                    for (final String id : (ArrayList<String>) ids) {
                        // Only ids the tracker confirms as fully met are passed on, so the
                        // reported list can be shorter than matchingIds, or empty.
                        if (constraintsTracker.areAllConstraintsMet(id)) {
                            LogManager.get().debug(ConstraintsTracker.TAG, "Constraints met for " + id);
                            metIds.add(id);
                        }
                    }
                    final ConstraintCallback constraintCallback = constraintsTracker.callback;
                    if (constraintCallback != null) {
                        constraintCallback.onAllConstraintsMet(metIds);
                    }
                }
            } else {
                final ArrayList ids = this.matchingIds;
                final ConstraintsTracker constraintsTracker = (ConstraintsTracker) listener;
                synchronized (constraintsTracker.lock) {
                    final ConstraintCallback constraintCallback = constraintsTracker.callback;
                    if (constraintCallback != null) {
                        // This branch reports every matching id, without checking any other
                        // constraints.
                        constraintCallback.onAllConstraintsNotMet(ids);
                    }
                }
            }
        }
    }
}
