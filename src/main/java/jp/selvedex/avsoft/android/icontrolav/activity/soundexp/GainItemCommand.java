package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;

final class GainItemCommand extends CommandListener {
	final SoundExpGainItem owner;
	GainItemCommand(SoundExpGainItem owner){
		this.owner = owner;
	}

	@Override
	public void onTrebleChanged() {
		// The treble level in dB is cast to int, dropping any fraction, before the owner is updated.
		owner.changeValue((int) SoundExpSetting.getMemory().avrRemote.status.treble);
	}
}
