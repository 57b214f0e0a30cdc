package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;
import jp.selvedex.avsoft.android.icontrolav.common.AppLog;

final class LevelItemCommand extends CommandListener {
	final SoundExpLevelItem owner;
	LevelItemCommand(SoundExpLevelItem owner){
		this.owner = owner;
	}

	@Override
	public void onLevelChanged() {
		// Level items follow the lfeAtt value, which is logged as an int before the owner is
		// updated.
		AppLog.debug("iControlAV", "LFE_ATT: changeByCommand " + (int) SoundExpSetting.getMemory().avrRemote.status.lfeAtt);
		owner.changeValue(SoundExpSetting.getMemory().avrRemote.status.lfeAtt);
	}
}
