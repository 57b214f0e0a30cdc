package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;

final class FilterItemCommand extends CommandListener {
	final SoundExpFilterItem owner;
	FilterItemCommand(SoundExpFilterItem owner){
		this.owner = owner;
	}

	@Override
	public void onFilterChanged() {
		// Updates the owning filter item with the receiver's current filter value.
		owner.changeValue(SoundExpSetting.getSettings().avrRemote.values.filter);
	}
}
