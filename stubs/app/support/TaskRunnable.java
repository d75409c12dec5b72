// Stand-in for androidx.core's ActivityRecreator token runnable (restricted internal).
package app.support;

public class TaskRunnable implements Runnable {
    public final Object callbacks;
    public final int kind;
    public final Object token;

    public TaskRunnable(Object callbacks, int kind, Object token) {
        this.callbacks = callbacks;
        this.kind = kind;
        this.token = token;
    }

    @Override
    public void run() {
    }
}
