// Stand-in for a library scheduler (PostRunnable kind 6): runs what it is given.
package app.scheduling;

public class Scheduler {
    public void schedule(Object task) {
        if (task instanceof Runnable) {
            ((Runnable) task).run();
        }
    }
}
