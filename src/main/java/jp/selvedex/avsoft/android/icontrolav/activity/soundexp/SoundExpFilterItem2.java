/*
 * Requests the current BGC value through applyChange and sends a chosen one through sendValue.
 * setActive attaches the BgcItemCommand only while the item is active.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.CommandManager;
import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;

/**
 * BGC on/off.
 */
final class SoundExpFilterItem2 extends SoundExpSelector {

	SoundExpFilterItem2(SoundExpContext activity, SoundExpChoice[] list){
		super(activity, list, 37);
	}

	@Override
	public void applyChange() {
		CommandManager.getInstance().getBgc();
	}

	@Override
	public void sendValue(int value) {
		CommandManager.getInstance().setBgc(value);
	}

	/**
	 * Kept as a field so removeListener receives the instance that addListener registered.
	 */
	private final CommandListener command = new BgcItemCommand(this);

	@Override
	public void setActive(boolean active) {
		// The base class is updated first, and then the listener is added or removed.
		super.setActive(active);
		if (active) {
			CommandManager.getInstance().addListener(command);
		} else {
			CommandManager.getInstance().removeListener(command);
		}
	}
}
