/*
 * Couples the virtual depth item to the receiver: applyChange asks for the value, sendValue sends
 * one, and while the item is active VirtualDepthListener copies status.virtualDepth in on each
 * onSlopeChanged callback. Whether the item is offered follows the model's virtualDepth flag in
 * MemoryManager.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.CommandManager;
import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;
import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;

final class VirtualDepthSetting extends SoundExpSelector {

	VirtualDepthSetting(SoundExpContext activity, SoundExpChoice[] list){
		super(activity, list, 36);
	}

	@Override
	public void applyChange() {
		CommandManager.getInstance().getVirtualDepth();
	}

	@Override
	public void sendValue(int value) {
		CommandManager.getInstance().setVirtualDepth(value);
	}

	/**
	 * Held in a field so the listener removed on deactivation is the same one that was added.
	 */
	private final CommandListener command = new VirtualDepthListener(this);

	@Override
	public void setActive(boolean active) {
		super.setActive(active);
		if (active) {
			CommandManager.getInstance().addListener(command);
		} else {
			CommandManager.getInstance().removeListener(command);
		}
	}

	/**
	 * Reads the stored virtual depth support flag on every call, so later changes to it take effect.
	 */
	@Override
	public boolean isSupported() {
		return MemoryManager.getInstance().avrRemote.avrModel.virtualDepth;
	}
}
