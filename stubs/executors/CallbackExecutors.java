// Stand-in for Glide's Executors.directExecutor (internal copy).
package executors;

import java.util.concurrent.Executor;

public final class CallbackExecutors {
    public static final Executor direct = Runnable::run;

    private CallbackExecutors() {
    }
}
