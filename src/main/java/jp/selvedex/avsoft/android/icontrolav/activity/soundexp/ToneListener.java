package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;

final class ToneListener extends CommandListener {
	final ToneSetting owner;
	ToneListener(ToneSetting owner){
		this.owner = owner;
	}

	@Override
	public void onToneChanged() {
		// Updates the owning tone setting with the receiver's current tone value.
		owner.changeValue(SoundExpSetting.getMemory().avrRemote.status.tone);
	}
}
