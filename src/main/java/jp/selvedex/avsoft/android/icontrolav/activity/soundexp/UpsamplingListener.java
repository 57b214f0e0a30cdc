package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;

final class UpsamplingListener extends CommandListener {
	final UpsamplingSetting owner;
	UpsamplingListener(UpsamplingSetting owner){
		this.owner = owner;
	}

	@Override
	public void onPhaseChanged() {
		// Updates the owning upsampling setting with the receiver's current upsampling value.
		owner.changeValue(SoundExpSetting.getMemory().avrRemote.status.upSampling);
	}
}
