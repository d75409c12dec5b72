// Stand-in for a library state holder posted by PostRunnable kind 0.
package app.state;

public class StateController {
    public boolean active;

    public void setActive(boolean active) {
        this.active = active;
    }
}
