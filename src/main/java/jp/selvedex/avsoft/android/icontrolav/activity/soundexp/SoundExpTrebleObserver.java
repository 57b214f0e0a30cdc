package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;

/**
 * Copies the treble value held in memory into the item whenever it changes.
 */
final class SoundExpTrebleObserver extends CommandListener {

	final SoundExpTrebleItem owner;

	SoundExpTrebleObserver(final SoundExpTrebleItem owner) {
		this.owner = owner;
	}

	@Override
	public final void onVirtualHeightChanged() {
		this.owner.changeValue(SoundExpSetting.getMemory().avrRemote.status.virtualHeight);
	}
}
