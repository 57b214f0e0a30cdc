/*
 * Digital filter setting for models that report the feature. Values go out through
 * setDigitalFilter, applyChange requests the current value, and TypeAListener is registered while
 * the setting is active.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.CommandManager;
import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;
import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;

final class SoundExpTypeA extends SoundExpSelector {

	private final CommandListener valueListener;

	SoundExpTypeA(SoundExpChoice[] choices) {
		// cmdgrp 15 also becomes the default index, so every value is checked against
		// prohibition[15].
		super(SoundExpSetting.digitalFilterInfo, choices, 15);
		valueListener = new TypeAListener(this);
	}

	@Override
	public final void applyChange() {
		CommandManager.getInstance().getDigitalFilter();
	}

	@Override
	public final void setActive(boolean active) {
		super.setActive(active);
		if (active) {
			CommandManager.getInstance().addListener(valueListener);
		} else {
			CommandManager.getInstance().removeListener(valueListener);
		}
	}

	@Override
	public final boolean isSupported() {
		MemoryManager mm = MemoryManager.getInstance();
		if (mm.avrRemote.avrModel.digitalFilter) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public final void sendValue(int value) {
		CommandManager.getInstance().setDigitalFilter(value);
	}
}
