/*
 * Adds a pending completion source to a ServiceConnector and binds to the service, all under the
 * connector's lock, so the pending list, the counter and the binding change together; a failure
 * reaches the first callback through CallbackTask.run.
 */
package service.connection;

import requests.ConnectionRequest;

import com.google.android.gms.internal.ads.zj;

import tasks.CompletionSource;

public final class ConnectTask extends CallbackTask {
	public final CompletionSource callback2;
	public final CallbackTask task;
	public final ServiceConnector owner;
	
	public ConnectTask(ServiceConnector owner, CompletionSource callback, CompletionSource callback2, ConnectionRequest task2) {
		super(callback);
		this.callback2 = callback2;
		this.task = task2;
		this.owner = owner;
	}

	/**
	 * Registers the pending callback, counts the connection and binds to the
	 * service.
	 */
	@Override
	public final void runTask() {
		synchronized (this.owner.lock) {
			this.owner.pendingCallbacks.add(this.callback2);
			this.callback2.task.addOnCompleteListener(new zj(this.owner, 13, this.callback2));
			// getAndIncrement returns the old count, so the message is logged on every call after
			// the first open one, yet bind is still called each time.
			if (this.owner.connectionCount.getAndIncrement() > 0) {
				this.owner.logger.info("Already connected to the service.");
			}
			ServiceConnector.bind(this.owner, this.task);
		}
	}
}
