package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;

final class BgcItemCommand extends CommandListener {
	final SoundExpFilterItem2 owner;
	BgcItemCommand(SoundExpFilterItem2 owner){
		this.owner = owner;
	}

	@Override
	public void onFilterChanged() {
		// Copies the receiver's current BGC value into the owning item.
		owner.changeValue(SoundExpSetting.getMemory().avrRemote.status.bgc);
	}
}
