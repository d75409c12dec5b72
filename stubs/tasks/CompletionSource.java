// Stand-in for play-services-tasks' TaskCompletionSource as the Play Core connection tasks name it: the served
// class with its task as a field.
package tasks;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class CompletionSource<T> extends TaskCompletionSource<T> {
    public final Task<T> task = getTask();
}
