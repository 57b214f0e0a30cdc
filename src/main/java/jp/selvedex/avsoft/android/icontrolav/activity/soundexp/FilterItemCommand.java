package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;

final class FilterItemCommand extends CommandListener {
	final SoundExpFilterItem owner;
	FilterItemCommand(SoundExpFilterItem owner){
		this.owner = owner;
	}

	@Override
	public void onToneChanged() {
		// Updates the owning filter item with the receiver's current tone value.
		owner.changeValue(SoundExpSetting.getMemory().avrRemote.status.tone);
	}
}
