package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.CommandManager;
import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;

final class TrebleSetting extends SoundExpSelector {

	TrebleSetting(SoundExpContext activity, SoundExpChoice[] list) {
		super(activity, list, 7, 6);
	}

	@Override
	public void applyChange() {
		CommandManager.getInstance().getToneTreble();
	}

	@Override
	public void sendValue(int value) {
		// The int is widened to float for setToneTreble, and the listener casts the received value back
		// to int.
		CommandManager.getInstance().setToneTreble((float) value);
	}

	/**
	 * Kept as a field so the same instance is added and later removed.
	 */
	private final CommandListener command = new TrebleListener(this);

	@Override
	public void setActive(boolean active) {
		super.setActive(active);
		if (active) {
			CommandManager.getInstance().addListener(command);
		} else {
			CommandManager.getInstance().removeListener(command);
		}
	}
}
