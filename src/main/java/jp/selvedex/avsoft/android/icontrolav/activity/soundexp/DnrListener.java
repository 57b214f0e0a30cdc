package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;

/**
 * Copies the DNR value held in memory into the item whenever it changes.
 */
final class DnrListener extends CommandListener {

	final DnrSetting owner;

	DnrListener(final DnrSetting owner) {
		this.owner = owner;
	}

	@Override
	public final void onFadeSettingChanged() {
		this.owner.changeValue(SoundExpSetting.getMemory().avrRemote.status.dnr);
	}
}
