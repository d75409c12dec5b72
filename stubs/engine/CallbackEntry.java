// Stand-in for Glide's EngineJob callback entry (not public): equal when it wraps the same callback.
package engine;

import java.util.concurrent.Executor;

import request.ResourceCallback;

public class CallbackEntry {
    public final ResourceCallback callback;
    public final Executor executor;

    public CallbackEntry(ResourceCallback callback, Executor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CallbackEntry && callback.equals(((CallbackEntry) o).callback);
    }

    @Override
    public int hashCode() {
        return callback.hashCode();
    }
}
