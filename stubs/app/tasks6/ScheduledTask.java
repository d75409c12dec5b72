// Stand-in for a library scheduled task (PostRunnable kind 6): holds its dispatcher.
package app.tasks6;

public class ScheduledTask {
    public Object dispatcher;
}
