/*
 * Binds the phase control plus item to the receiver through get and set commands. While the item
 * is active, PhaseControlPlusListener copies status.phaseControlPlus in. When that value equals
 * the first choice's value, the listener also requests the audio parameter working info.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.CommandManager;
import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;

final class PhaseControlPlusSetting extends SoundExpSelector {

	PhaseControlPlusSetting(SoundExpContext activity, SoundExpChoice[] list){
		super(activity, list, 3);
	}

	@Override
	public void applyChange() {
		CommandManager.getInstance().getPhaseControlPlus();
	}

	@Override
	public void sendValue(int value) {
		CommandManager.getInstance().setPhaseControlPlus(value);
	}

	/**
	 * Kept in a field so that removal matches the instance that was added.
	 */
	private final CommandListener command = new PhaseControlPlusListener(this);

	@Override
	public void setActive(boolean active) {
		// The base class is updated before the phase control plus listener is attached or detached.
		super.setActive(active);
		if (active) {
			CommandManager.getInstance().addListener(command);
		} else {
			CommandManager.getInstance().removeListener(command);
		}
	}
}
