package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.CommandManager;
import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;
import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;

final class UpsamplingSetting extends SoundExpSelector {

	UpsamplingSetting(SoundExpContext activity, SoundExpChoice[] list){
		super(activity, list, 14);
	}

	@Override
	public void applyChange() {
		CommandManager.getInstance().getUpSampling();
	}

	@Override
	public void sendValue(int value) {
		CommandManager.getInstance().setUpSampling(value);
	}

	/**
	 * Kept as a field so the same instance is added and later removed.
	 */
	private final CommandListener command = new UpsamplingListener(this);

	@Override
	public void setActive(boolean active) {
		super.setActive(active);
		// When active, the upsampling listener is registered. When inactive, that same instance is
		// removed.
		if (active) {
			CommandManager.getInstance().addListener(command);
		} else {
			CommandManager.getInstance().removeListener(command);
		}
	}

	/**
	 * Reads the stored upsampling support flag on every call, so later changes to it take effect.
	 */
	@Override
	public boolean isSupported() {
		return MemoryManager.getInstance().avrRemote.avrModel.upSampling;
	}
}
