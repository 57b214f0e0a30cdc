package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;

final class DelayItemCommand extends CommandListener {
	final SoundExpDelayItem owner;
	DelayItemCommand(SoundExpDelayItem owner){
		this.owner = owner;
	}

	@Override
	public void onDelayChanged() {
		owner.changeValue(SoundExpSetting.getSettings().avrRemote.values.delay);
		// A delay change also rebuilds the current setting's bass and treble items.
		SoundExpSetting.getCurrent().createBassTrebleItems();
	}
}
