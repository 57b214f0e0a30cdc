package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;

final class VirtualDepthListener extends CommandListener {
	final VirtualDepthSetting owner;
	VirtualDepthListener(VirtualDepthSetting owner){
		this.owner = owner;
	}

	@Override
	public void onSlopeChanged() {
		// Updates the owning virtual depth setting with the receiver's current virtual depth value.
		owner.changeValue(SoundExpSetting.getMemory().avrRemote.status.virtualDepth);
	}
}
