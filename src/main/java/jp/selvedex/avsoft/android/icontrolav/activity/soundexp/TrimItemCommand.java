package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;

final class TrimItemCommand extends CommandListener {
	final SoundExpTrimItem owner;
	TrimItemCommand(SoundExpTrimItem owner){
		this.owner = owner;
	}

	@Override
	public void onVirtualWideUpdated() {
		owner.changeValue(SoundExpSetting.getMemory().avrRemote.status.virtualWide);
	}
}
