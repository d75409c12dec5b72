// Stand-in for WorkManager's ConstraintController.OnConstraintUpdatedCallback as the controllers name it:
// the type of their callback (a constrainttracking.ConstraintsTracker).
package work.constraints;

public interface ClickListener2 {
}
