package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;

final class TrebleListener extends CommandListener {
	final TrebleSetting owner;
	TrebleListener(TrebleSetting owner){
		this.owner = owner;
	}

	@Override
	public void onTrebleChanged() {
		// The treble level in dB is cast to int, dropping any fraction, before the owner is updated.
		owner.changeValue((int) SoundExpSetting.getMemory().avrRemote.status.treble);
	}
}
