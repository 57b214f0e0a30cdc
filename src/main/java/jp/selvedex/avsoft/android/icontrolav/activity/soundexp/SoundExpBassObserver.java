package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;

/**
 * Copies the bass value held in memory into the item whenever it changes.
 */
final class SoundExpBassObserver extends CommandListener {

	final SoundExpBassItem owner;

	SoundExpBassObserver(final SoundExpBassItem owner) {
		this.owner = owner;
	}

	@Override
	public final void onVirtualSurroundBackChanged() {
		this.owner.changeValue(SoundExpSetting.getMemory().avrRemote.status.virtualSurroundBack);
	}

}
