package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;

final class BassItemCommand extends CommandListener {
	final SoundExpBassItem2 owner;
	BassItemCommand(SoundExpBassItem2 owner){
		this.owner = owner;
	}

	@Override
	public void onBassChanged() {
		// After bass is updated, the current setting also rebuilds its bass and treble items.
		owner.changeValue(SoundExpSetting.getSettings().avrRemote.values.bass);
		SoundExpSetting.getCurrent().createBassTrebleItems();
	}
}
