/*
 * Ties the LFE ATT item to the receiver: applyChange asks for the current value, sendValue sends a
 * new one, and while the item is active LfeAttListener logs status.lfeAtt and copies it in through
 * changeValue.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.CommandManager;
import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;

final class LfeAttSetting extends SoundExpSelector {

	LfeAttSetting(SoundExpContext activity, SoundExpChoice[] list){
		super(activity, list, 22, 9);
	}

	@Override
	public void applyChange() {
		CommandManager.getInstance().getLfeAtt();
	}

	@Override
	public void sendValue(int value) {
		CommandManager.getInstance().setLfeAtt(value);
	}

	/**
	 * One listener per item, so removeListener gets the very instance that addListener was given.
	 */
	private final CommandListener command = new LfeAttListener(this);

	@Override
	public void setActive(boolean active) {
		super.setActive(active);
		// When active, the LFE ATT listener is registered. When inactive, that same instance is
		// removed.
		if (active) {
			CommandManager.getInstance().addListener(command);
		} else {
			CommandManager.getInstance().removeListener(command);
		}
	}
}
