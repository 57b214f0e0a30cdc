/*
 * Selector item for the geq setting. sendValue pushes a value with setGeq, and applyChange asks
 * for the current one with getGeq. While the item is active, an EqItemCommand listener feeds
 * updates back through changeValue.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.CommandManager;
import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;

final class SoundExpEqItem extends SoundExpSelector {

	SoundExpEqItem(SoundExpContext activity, SoundExpChoice[] list){
		super(activity, list, 1, 1);
	}

	@Override
	public void applyChange() {
		CommandManager.getInstance().getGeq();
	}

	@Override
	public void sendValue(int value) {
		CommandManager.getInstance().setGeq(value);
	}

	private final CommandListener command = new EqItemCommand(this);

	@Override
	public void setActive(boolean active) {
		super.setActive(active);
		if (active) {
			// Registered only while active, so an inactive item gets no equalizer callbacks.
			CommandManager.getInstance().addListener(command);
		} else {
			CommandManager.getInstance().removeListener(command);
		}
	}
}
