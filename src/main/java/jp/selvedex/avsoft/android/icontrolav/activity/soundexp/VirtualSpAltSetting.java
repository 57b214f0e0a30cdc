/*
 * Exposes the virtual speakers setting with getVirtualSpeakers and setVirtualSpeakers, the same
 * commands VirtualSpSetting uses. While the item is active, VirtualSpAltListener copies
 * status.virtualSpeakers in through changeValue on each onMidChanged callback.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.CommandManager;
import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;

final class VirtualSpAltSetting extends SoundExpSelector {

	VirtualSpAltSetting(SoundExpContext activity, SoundExpChoice[] list){
		super(activity, list, 5);
	}

	@Override
	public void applyChange() {
		CommandManager.getInstance().getVirtualSpeakers();
	}

	@Override
	public void sendValue(int value) {
		CommandManager.getInstance().setVirtualSpeakers(value);
	}

	/**
	 * One listener per item, so the instance that is removed matches the one that was added.
	 */
	private final CommandListener command = new VirtualSpAltListener(this);

	@Override
	public void setActive(boolean active) {
		// The base class is updated before the virtual SP listener is attached or detached.
		super.setActive(active);
		if (active) {
			CommandManager.getInstance().addListener(command);
		} else {
			CommandManager.getInstance().removeListener(command);
		}
	}
}
