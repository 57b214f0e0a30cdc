/*
 * Receives frames and connection status from TcpSession callbacks, which may arrive on other
 * threads. It reposts each as a StringEventTask or BooleanEventTask on CommandManager's main
 * handler. Events are dropped while mainHandler is null.
 */
package jp.selvedex.avsoft.android.icontrolav.communication;

final class HandlerListener implements SessionListener {
	final CommandManager owner;

	HandlerListener(CommandManager manager) {
		this.owner = manager;
	}

	@Override
	public final void onData(int category, String data) {
		if (this.owner.mainHandler != null) {
			this.owner.mainHandler
					.post(new StringEventTask(this, category, data));
		}
	}

	@Override
	public final void onStatus(int category, boolean connected) {
		if (this.owner.mainHandler != null) {
			this.owner.mainHandler
					.post(new BooleanEventTask(this, category, connected));
		}
	}
}
