/*
 * Asks the receiver for the current name of the request's input once the rename timeout runs out.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.setting.input;

import jp.selvedex.avsoft.android.icontrolav.communication.CommandManager;

final class RequestRunnable implements Runnable {
	final PendingRequest request;

	RequestRunnable(PendingRequest request) {
		this.request = request;
	}
	
	@Override
	public final void run() {
		// A negative code sends nothing.
		if (this.request.requestId >= 0) {
			CommandManager.getInstance().getInputName(this.request.requestId);
		}
	}
}
