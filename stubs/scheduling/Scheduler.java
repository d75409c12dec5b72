// Stand-in for datatransport's executor (not served): runs what it is given.
package scheduling;

public class Scheduler {
    public void execute(Runnable runnable) {
        runnable.run();
    }
}
