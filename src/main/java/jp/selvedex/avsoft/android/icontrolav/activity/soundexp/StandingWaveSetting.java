/*
 * Links the standing wave item to the receiver: applyChange requests the current value, sendValue
 * sends the user's choice, and while the item is active StandingWaveListener copies
 * status.standingWave back through changeValue.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.CommandManager;
import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;

final class StandingWaveSetting extends SoundExpSelector {

	StandingWaveSetting(SoundExpContext activity, SoundExpChoice[] list){
		super(activity, list, 2, 1);
	}

	@Override
	public void applyChange() {
		CommandManager.getInstance().getStandingWave();
	}

	@Override
	public void sendValue(int value) {
		CommandManager.getInstance().setStandingWave(value);
	}

	/**
	 * A single listener per item, so the instance that is removed is the one that was added.
	 */
	private final CommandListener command = new StandingWaveListener(this);

	@Override
	public void setActive(boolean active) {
		// The base class is updated before the standing wave listener is attached or detached.
		super.setActive(active);
		if (active) {
			CommandManager.getInstance().addListener(command);
		} else {
			CommandManager.getInstance().removeListener(command);
		}
	}
}
