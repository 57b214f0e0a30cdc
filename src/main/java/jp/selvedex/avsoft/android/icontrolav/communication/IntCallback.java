/*
 * Connects a command's release notices back to the CommandManager it was built with; it holds no
 * other state.
 */
package jp.selvedex.avsoft.android.icontrolav.communication;

import jp.selvedex.avsoft.android.icontrolav.communication.command.ReleaseListener;

/**
 * Forwards each released index to CommandManager.finishSequence.
 */
final class IntCallback implements ReleaseListener {
	final CommandManager owner;

	IntCallback(CommandManager manager) {
		this.owner = manager;
	}

	@Override
	public final void onIndexReleased(int index) {
		this.owner.finishSequence(index);
	}
}
