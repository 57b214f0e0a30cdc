package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;

/**
 * Copies the balance value held in memory into the item whenever it changes.
 */
final class SoundExpBalanceObserver extends CommandListener {

	final SoundExpBalanceItem owner;

	SoundExpBalanceObserver(final SoundExpBalanceItem owner) {
		this.owner = owner;
	}

	@Override
	public final void onBalanceSettingChanged() {
		this.owner.changeValue(SoundExpSetting.getMemory().avrRemote.status.soundRetriever);
	}

}
