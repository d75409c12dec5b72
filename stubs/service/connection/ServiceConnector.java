// Stand-in for Play Core's service connection manager (obfuscated in the served app-update): binds to the
// service, runs the requests once it is connected, and counts the calls that share the connection
// (ConnectTask counts up, DisconnectTask counts down and unbinds).
package service.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import binder.DeathRecipientHolder;
import logs.BillingRequest;
import tasks.CompletionSource;

public class ServiceConnector {
    public final Context context;
    public final BillingRequest logger;
    public final Intent serviceIntent;
    /**
     * This stub runs the connection callbacks on the main thread, while Play Core runs them on a
     * background handler thread of its own.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Object lock = new Object();
    public final Set<CompletionSource> pendingCallbacks = new HashSet<>();
    public final AtomicInteger connectionCount = new AtomicInteger();
    public final List<CallbackTask> waitingTasks = new ArrayList<>();
    public final IBinder.DeathRecipient deathRecipient = new DeathRecipientHolder(this);
    public ConditionalUserProperty binder;
    public ServiceConnection connection;
    public boolean connected;

    public ServiceConnector(Context context, BillingRequest logger, Intent serviceIntent) {
        this.context = context;
        this.logger = logger;
        this.serviceIntent = serviceIntent;
    }

    /** Runs the task now when the service is bound, else queues it and binds once. */
    public static void bind(ServiceConnector owner, CallbackTask task) {
        if (owner.binder != null) {
            task.run();
            return;
        }
        owner.waitingTasks.add(task);
        if (owner.connected) {
            return;
        }
        owner.logger.info("Initiate binding to the service.");
        owner.connection = new Connection(owner);
        owner.connected = true;
        if (!owner.context.bindService(owner.serviceIntent, owner.connection, Context.BIND_AUTO_CREATE)) {
            owner.logger.info("Failed to bind to the service.");
            owner.connected = false;
            for (CallbackTask waiting : owner.waitingTasks) {
                if (waiting.callback != null) {
                    waiting.callback.trySetException(new RemoteException("Failed to bind to the service."));
                }
            }
            owner.waitingTasks.clear();
        }
    }

    /** Fails the calls still waiting for an answer: the connection is gone. */
    public void release() {
        synchronized (lock) {
            for (CompletionSource callback : pendingCallbacks) {
                callback.trySetException(new RemoteException("Binder has died."));
            }
            pendingCallbacks.clear();
        }
    }

    static final class Connection implements ServiceConnection {
        private final ServiceConnector owner;

        Connection(ServiceConnector owner) {
            this.owner = owner;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            owner.handler.post(() -> {
                owner.logger.info("ServiceConnectionImpl.onServiceConnected(" + name + ")");
                owner.binder = new ServiceBinderProxy(service);
                try {
                    service.linkToDeath(owner.deathRecipient, 0);
                } catch (RemoteException e) {
                    owner.logger.info("linkToDeath failed");
                }
                for (CallbackTask waiting : owner.waitingTasks) {
                    waiting.run();
                }
                owner.waitingTasks.clear();
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            owner.handler.post(() -> {
                owner.logger.info("ServiceConnectionImpl.onServiceDisconnected(" + name + ")");
                owner.binder = null;
                owner.connected = false;
            });
        }
    }
}
