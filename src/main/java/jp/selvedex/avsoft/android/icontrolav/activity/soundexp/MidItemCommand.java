package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;

final class MidItemCommand extends CommandListener {
	final SoundExpMidItem owner;
	MidItemCommand(SoundExpMidItem owner){
		this.owner = owner;
	}

	@Override
	public void onMidChanged() {
		// Copies the receiver's current virtual speakers value into the owning item.
		owner.changeValue(SoundExpSetting.getMemory().avrRemote.status.virtualSpeakers);
	}
}
