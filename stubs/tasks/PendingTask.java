// Stand-in for play-services-tasks' Task as seen by a merged continuation (library internal).
package tasks;

public class PendingTask {
}
