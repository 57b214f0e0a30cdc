package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;

final class GainItemCommand extends CommandListener {
	final SoundExpGainItem owner;
	GainItemCommand(SoundExpGainItem owner){
		this.owner = owner;
	}

	@Override
	public void onGainChanged() {
		// The gain value is cast to int, dropping any fraction, before the owner is updated.
		owner.changeValue((int) SoundExpSetting.getSettings().avrRemote.values.gain);
	}
}
