package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;
import jp.selvedex.avsoft.android.icontrolav.common.AppLog;

final class LfeAttListener extends CommandListener {
	final LfeAttSetting owner;
	LfeAttListener(LfeAttSetting owner){
		this.owner = owner;
	}

	@Override
	public void onLevelChanged() {
		// LFE ATT settings follow the lfeAtt value, which is logged as an int before the owner is
		// updated.
		AppLog.debug("iControlAV", "LFE_ATT: changeByCommand " + (int) SoundExpSetting.getMemory().avrRemote.status.lfeAtt);
		owner.changeValue(SoundExpSetting.getMemory().avrRemote.status.lfeAtt);
	}
}
