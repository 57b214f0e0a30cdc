package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;

final class VirtualSpAltListener extends CommandListener {
	final VirtualSpAltSetting owner;
	VirtualSpAltListener(VirtualSpAltSetting owner){
		this.owner = owner;
	}

	@Override
	public void onMidChanged() {
		// Copies the receiver's current virtual speakers value into the owning item.
		owner.changeValue(SoundExpSetting.getMemory().avrRemote.status.virtualSpeakers);
	}
}
