package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;

final class BassItemCommand extends CommandListener {
	final SoundExpBassItem2 owner;
	BassItemCommand(SoundExpBassItem2 owner){
		this.owner = owner;
	}

	@Override
	public void onMidChanged() {
		owner.changeValue(SoundExpSetting.getMemory().avrRemote.status.virtualSpeakers);
	}
}
