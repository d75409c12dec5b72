/*
 * Stores the IBinder given at construction and returns that same object from asBinder, which is
 * the only method IInterface declares.
 */
package service.connection;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Client-side proxy that wraps the remote service binder.
 */
public final class ServiceBinderProxy implements ConditionalUserProperty, IInterface {
    public final IBinder binder;

    public ServiceBinderProxy(IBinder delegate) {
        this.binder = delegate;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
