package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;

/**
 * Copies the PQLS value held in memory into the item whenever it changes.
 */
final class PqlsListener extends CommandListener {

	final PqlsSetting owner;

	PqlsListener(final PqlsSetting owner) {
		this.owner = owner;
	}

	@Override
	public final void onPqlsChanged() {
		this.owner.changeValue(SoundExpSetting.getMemory().avrRemote.status.pqls);
	}

}
