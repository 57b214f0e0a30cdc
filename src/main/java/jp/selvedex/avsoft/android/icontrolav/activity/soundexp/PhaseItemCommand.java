package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;

final class PhaseItemCommand extends CommandListener {
	final SoundExpPhaseItem owner;
	PhaseItemCommand(SoundExpPhaseItem owner){
		this.owner = owner;
	}

	@Override
	public void onPhaseChanged() {
		// Updates the owning phase item with the receiver's current upsampling value.
		owner.changeValue(SoundExpSetting.getMemory().avrRemote.status.upSampling);
	}
}
