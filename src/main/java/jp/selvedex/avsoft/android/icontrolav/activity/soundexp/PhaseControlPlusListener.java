package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;

final class PhaseControlPlusListener extends CommandListener {
	final PhaseControlPlusSetting owner;
	PhaseControlPlusListener(PhaseControlPlusSetting owner){
		this.owner = owner;
	}

	@Override
	public void onSpeakerChanged() {
		// Read once, so the same value drives both the owner update and the first-choice check
		// below.
		byte value = SoundExpSetting.getMemory().avrRemote.status.phaseControlPlus;
		owner.changeValue(value);
		// the first choice (AUTO) being selected needs a refresh of the working value it shows
		if (value == owner.getItem(0).value) {
			SoundExpSetting.getCommunication().getAudioParamWorkingInfo();
		}
	}
}
