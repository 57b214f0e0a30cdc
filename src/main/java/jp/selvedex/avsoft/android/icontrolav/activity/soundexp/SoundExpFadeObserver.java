package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;

/**
 * Copies the fade value held in memory into the item whenever it changes.
 */
final class SoundExpFadeObserver extends CommandListener {

	final SoundExpFadeItem owner;

	SoundExpFadeObserver(final SoundExpFadeItem owner) {
		this.owner = owner;
	}

	@Override
	public final void onFadeSettingChanged() {
		this.owner.changeValue(SoundExpSetting.getMemory().avrRemote.status.dnr);
	}
}
