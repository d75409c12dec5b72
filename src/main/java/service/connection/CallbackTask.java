/*
 * Runs subclass work through runTask and hands any Exception it throws to the callback; with the
 * no-argument constructor the callback is null, so the exception is dropped.
 */
package service.connection;

import tasks.CompletionSource;

public abstract class CallbackTask implements Runnable {
	public final CompletionSource callback;

	public CallbackTask() {
		this.callback = null;
	}

	public CallbackTask(CompletionSource callback) {
		this.callback = callback;
	}

	public abstract void runTask();
	
	@Override public final void run() {
		try {
			runTask();
		} catch (final Exception e) {
			if (this.callback != null) {
				this.callback.setException(e);
			}
		}
	}
}
