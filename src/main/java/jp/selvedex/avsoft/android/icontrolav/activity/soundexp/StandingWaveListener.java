package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;

final class StandingWaveListener extends CommandListener {
	final StandingWaveSetting owner;
	StandingWaveListener(StandingWaveSetting owner){
		this.owner = owner;
	}

	@Override
	public void onStandingWaveChanged() {
		// Copies the receiver's current standing wave value into the owning item.
		owner.changeValue(SoundExpSetting.getMemory().avrRemote.status.standingWave);
	}
}
