package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;

final class CrossoverItemCommand extends CommandListener {
	final SoundExpCrossoverItem owner;
	CrossoverItemCommand(SoundExpCrossoverItem owner){
		this.owner = owner;
	}

	@Override
	public void onCrossoverChanged() {
		// Updates the owning crossover item with the receiver's current X-curve value.
		owner.changeValue(SoundExpSetting.getMemory().avrRemote.status.xCurve);
	}
}
