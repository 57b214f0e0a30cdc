/*
 * Another item over the virtual speakers setting: applyChange issues getVirtualSpeakers, sendValue
 * issues setVirtualSpeakers, and a VirtualSpListener is registered only while the item is active.
 * It shares these commands with VirtualSpAltSetting but passes different arguments to
 * SoundExpSelector.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.CommandManager;
import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;

final class VirtualSpSetting extends SoundExpSelector {

	VirtualSpSetting(SoundExpContext activity, SoundExpChoice[] list){
		super(activity, list, 32, 1);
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
	 * Kept so that removeListener gets the instance that was added.
	 */
	private final CommandListener command = new VirtualSpListener(this);

	@Override
	public void setActive(boolean active) {
		// The base class is updated first, then the virtual SP listener is attached or detached.
		super.setActive(active);
		if (active) {
			CommandManager.getInstance().addListener(command);
		} else {
			CommandManager.getInstance().removeListener(command);
		}
	}
}
