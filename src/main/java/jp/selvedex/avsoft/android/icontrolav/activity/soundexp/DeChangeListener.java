/*
 * Whenever a dialog enhancement reply arrives, copies the value stored in shared memory into the
 * owning SoundExpDe through changeValue.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;

final class DeChangeListener extends CommandListener {

	final SoundExpDe owner;

	DeChangeListener(SoundExpDe de) {
		owner = de;
	}
	
	@Override
	public final void onDeReceived() {
		owner.changeValue(SoundExpSetting.getMemory().avrRemote.status.dialogEnhancement);
	}
}
