package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;

final class SlopeItemCommand extends CommandListener {
	final SoundExpSlopeItem owner;
	SlopeItemCommand(SoundExpSlopeItem owner){
		this.owner = owner;
	}

	@Override
	public void onSlopeChanged() {
		// Updates the owning slope item with the receiver's current virtual depth value.
		owner.changeValue(SoundExpSetting.getMemory().avrRemote.status.virtualDepth);
	}
}
