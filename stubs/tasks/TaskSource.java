// Stand-in for play-services-tasks' Continuation as merged into CallbackAdapter (library internal).
package tasks;

public interface TaskSource {
    Object then(PendingTask task);
}
