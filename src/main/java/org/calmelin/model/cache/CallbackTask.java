/*
 * Runnable that ModelLoader queues on the view's thread; running it just runs the wrapped
 * callback.
 */
package org.calmelin.model.cache;

final class CallbackTask implements Runnable {

	final ModelLoader owner;

	private final Runnable callback;

	CallbackTask(ModelLoader owner, Runnable callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public final void run() {
		callback.run();
	}
}
