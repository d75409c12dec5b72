// Stand-in for the Executor lambda BackgroundActionRunnable case 3 passes (Runnable::run): runs each task on
// the calling thread.
package config;

import java.util.concurrent.Executor;

public final class TaskConfig implements Executor {
    public final int kind;

    public TaskConfig(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
