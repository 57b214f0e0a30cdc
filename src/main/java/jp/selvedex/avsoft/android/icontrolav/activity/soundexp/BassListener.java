package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;

final class BassListener extends CommandListener {
	final BassSetting owner;
	BassListener(BassSetting owner){
		this.owner = owner;
	}

	@Override
	public void onToneBassChanged() {
		// The bass level is read in dB and truncated to int before the owner is updated.
		owner.changeValue((int) SoundExpSetting.getMemory().avrRemote.status.toneBass);
	}
}
