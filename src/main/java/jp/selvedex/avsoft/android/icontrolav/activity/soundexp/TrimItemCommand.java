package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;

final class TrimItemCommand extends CommandListener {
	final SoundExpTrimItem owner;
	TrimItemCommand(SoundExpTrimItem owner){
		this.owner = owner;
	}

	@Override
	public void onTrimChanged() {
		owner.changeValue(SoundExpSetting.getSettings().avrRemote.values.trim);
	}
}
