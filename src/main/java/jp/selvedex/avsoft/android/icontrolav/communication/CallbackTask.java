/*
 * Posted by ApplyEntryTask once the device list is updated, it runs the ReadyCallback on that
 * handler's thread.
 */
package jp.selvedex.avsoft.android.icontrolav.communication;

final class CallbackTask implements Runnable {
	final ApplyEntryTask owner;
	private final ReadyCallback callback;
	CallbackTask(ApplyEntryTask task, ReadyCallback readyCallback) {
		super();
		owner = task;
		callback = readyCallback;
	}
	@Override
	public final void run() {
		int index = this.owner.owner.index;
		callback.onReady();
	}
}
