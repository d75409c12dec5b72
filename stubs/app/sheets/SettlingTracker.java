// Stand-in for Material's SideSheetBehavior.StateSettlingTracker (library internal copy): PostRunnable kind 2.
package app.sheets;

public class SettlingTracker {
    public boolean posted;
    public Object behavior;
    public int targetState;

    public void continueSettlingToState(int state) {
        this.targetState = state;
    }
}
