/*
 * Runs one of two teardown steps on a ServiceConnector, chosen by kind. Both kinds use the
 * no-argument CallbackTask constructor, so an exception thrown here is caught and dropped by
 * CallbackTask.run.
 */
package service.connection;

import binder.DeathRecipientHolder;

/**
 * Kind 0 releases the connection to the service once no other calls use it;
 * any other kind unlinks the death recipient from the service binder.
 */
public final class DisconnectTask extends CallbackTask {
	public final int kind;
	public final Object target;

	public DisconnectTask(final int kind, final Object target) {
		this.kind = kind;
		this.target = target;
	}
	
	@Override
	public final void runTask() {
		switch (this.kind) {
		case 0:{
			synchronized (((ServiceConnector) this.target).lock) {
				// The count is decremented only when it is positive, so it never goes below zero
				// here: 2 becomes 1 and the binding stays; 1 becomes 0 and the service is unbound;
				// 0 skips the decrement and also unbinds.
				if (((ServiceConnector) this.target).connectionCount.get() > 0
						&& ((ServiceConnector) this.target).connectionCount.decrementAndGet() > 0) {
					((ServiceConnector) this.target).logger.info("Leaving the connection open for other ongoing calls.");
				} else {
					// When the connection is not kept open, the binder fields are cleared if a
					// binder exists, and release is then called in either case.
					if (((ServiceConnector) this.target).binder != null) {
						((ServiceConnector) this.target).logger.info("Unbind from service.");
						((ServiceConnector) this.target).context.unbindService(((ServiceConnector) this.target).connection);
						((ServiceConnector) this.target).connected = false;
						((ServiceConnector) this.target).binder = null;
						((ServiceConnector) this.target).connection = null;
					}
					((ServiceConnector) this.target).release();
				}
			}
			break;
		}
		default:{
			final DeathRecipientHolder deathRecipientHolder = (DeathRecipientHolder) this.target;
			final ServiceConnector owner = (ServiceConnector) deathRecipientHolder.owner;
			owner.logger.info("unlinkToDeath");
			owner.binder.asBinder().unlinkToDeath(owner.deathRecipient, 0);
			final ServiceConnector owner2 = (ServiceConnector) deathRecipientHolder.owner;
			// After unlinking, the owner's binder and connected flag are cleared, as they are
			// after an unbind.
			owner2.binder = null;
			owner2.connected = false;
			break;
		}
		}
	}
}
