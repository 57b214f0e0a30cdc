package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;

final class DelayItemCommand extends CommandListener {
	final SoundExpDelayItem owner;
	DelayItemCommand(SoundExpDelayItem owner){
		this.owner = owner;
	}

	@Override
	public void onDelayChanged() {
		owner.changeValue(SoundExpSetting.getMemory().avrRemote.status.audioScaler);
	}
}
