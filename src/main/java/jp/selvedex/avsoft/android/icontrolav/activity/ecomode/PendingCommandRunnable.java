/*
 * Reads the parent's command when it runs, so a change made before the run takes effect; 4 skips
 * the request, and any other index goes to getAutoPowerDown.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.ecomode;

import jp.selvedex.avsoft.android.icontrolav.communication.CommandManager;

final class PendingCommandRunnable implements Runnable {
	final PendingCommand parent;

	PendingCommandRunnable(PendingCommand p) {
		parent = p;
	}

	@Override
	public final void run() {
		if (4 == parent.command) {
			return; // No command
		}
		CommandManager.getInstance().getAutoPowerDown(parent.command);
	}
}
