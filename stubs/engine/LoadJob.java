// Stand-in for Glide's EngineJob internals (not public): callbacks, resource, data source and pending count.
package engine;

import request.ResourceCallback;

public class LoadJob {
    public final CallbackList callbacks = new CallbackList();
    public final Resource resource = new Resource();
    public Object dataSource;
    public boolean fromCache;
    public int pending;

    public void removeCallback(ResourceCallback callback) {
        callbacks.entries.remove(new CallbackEntry(callback, null));
    }

    /**
     * Only counts down; Glide releases the resource when the count reaches zero.
     */
    public void decrementPending() {
        pending--;
    }

    /** The loaded resource with its reference count. */
    public static class Resource {
        public int acquired;

        public void acquire() {
            acquired++;
        }
    }
}
