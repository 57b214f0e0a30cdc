package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.CommandManager;
import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;
import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;

final class AudioScalerSetting extends SoundExpSelector {

	AudioScalerSetting(SoundExpContext activity, SoundExpChoice[] list){
		super(activity, list, 12, 1);
	}

	@Override
	public void applyChange() {
		CommandManager.getInstance().getAudioScaler();
	}

	@Override
	public void sendValue(int value) {
		CommandManager.getInstance().setAudioScaler(value);
	}

	/**
	 * Kept as a field so the same instance is added and later removed.
	 */
	private final CommandListener command = new AudioScalerListener(this);

	@Override
	public void setActive(boolean active) {
		super.setActive(active);
		// When active, the audio scaler listener is registered. When inactive, that same instance
		// is removed.
		if (active) {
			CommandManager.getInstance().addListener(command);
		} else {
			CommandManager.getInstance().removeListener(command);
		}
	}

	/**
	 * Reads the stored audio scaler support flag on every call, so later changes to it take effect.
	 */
	@Override
	public boolean isSupported() {
		return MemoryManager.getInstance().avrRemote.avrModel.audioScaler;
	}
}
