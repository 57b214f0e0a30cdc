package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;

/**
 * Copies the sound retriever value held in memory into the item whenever it changes.
 */
final class SoundRetrieverListener extends CommandListener {

	final SoundRetrieverSetting owner;

	SoundRetrieverListener(final SoundRetrieverSetting owner) {
		this.owner = owner;
	}

	@Override
	public final void onBalanceSettingChanged() {
		this.owner.changeValue(SoundExpSetting.getMemory().avrRemote.status.soundRetriever);
	}

}
