/*
 * A named configuration flag that resolves to an explicit override, a supplier value or a default.
 * resolve returns the override when one is given, and the default when DelayedRunnable has no
 * context. On the main thread it returns the last cached value. On other threads it first
 * refreshes the cached value of every flag in FlagRegistry from its supplier, under the shared
 * refreshLock, then asks its own supplier directly.
 */
package app.analytics;

import util.ThreadUtils;
import zennotec.launcher.jarvis.DelayedRunnable;
import java.util.List;

public final class Flag {

    /**
     * Shared by all flags, so that cache writes during a refresh and main-thread reads of
     * cachedValue do not interleave.
     */
    public static final Object refreshLock = new Object();
    public final String name;
    public final Object defaultValue;
    public final ValueSupplier valueSupplier;
    public final Object cacheLock;
    public volatile Object cachedValue;

    public Flag(String str, Object obj, ValueSupplier valueSupplier2) {
        this.cacheLock = new Object();
        this.cachedValue = null;
        this.name = str;
        this.defaultValue = obj;
        this.valueSupplier = valueSupplier2;
    }

    public final Object resolve(Object obj) {
        synchronized (this.cacheLock) {
        }
        if (obj != null) {
            return obj;
        }
        if (DelayedRunnable.context == null) {
            return this.defaultValue;
        }
        synchronized (refreshLock) {
            if (ThreadUtils.isMainThread()) {
                // The main thread never calls suppliers. Until some worker thread has refreshed
                // the cache, cachedValue is null here and the default is returned.
                return this.cachedValue == null ? this.defaultValue : this.cachedValue;
            }
        }
        try {
            for (Flag flag : (List<Flag>) FlagRegistry.flags) {
                if (ThreadUtils.isMainThread()) {
                    throw new IllegalStateException("Refreshing flag cache must be done on a worker thread.");
                }
                Object obj2 = null;
                try {
                    if (flag.valueSupplier != null) {
                        obj2 = flag.valueSupplier.getValue();
                    }
                } catch (IllegalStateException e) {
                }
                synchronized (refreshLock) {
                    flag.cachedValue = obj2;
                }
            }
        } catch (SecurityException e) {
        }
        ValueSupplier supplier = this.valueSupplier;
        if (supplier == null) {
            return this.defaultValue;
        }
        try {
            return supplier.getValue();
        } catch (SecurityException e) {
            return this.defaultValue;
        } catch (IllegalStateException e) {
            return this.defaultValue;
        }
    }
}
