package jp.selvedex.avsoft.android.icontrolav.communication;

import jp.selvedex.avsoft.android.icontrolav.communication.command.ReleaseListener;

/**
 * Forwards each released index to CommandManager.access$1500.
 */
final class IntCallback implements ReleaseListener {
	final CommandManager owner;

	IntCallback(CommandManager manager) {
		this.owner = manager;
	}

	@Override
	public final void onIndexReleased(int index) {
		CommandManager.access$1500(this.owner, index);
	}
}
