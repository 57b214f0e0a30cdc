/*
 * On/off setting that sends and requests values through the HiBit commands and listens through
 * TypeBListener while active.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.CommandManager;
import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;

abstract class SoundExpTypeB extends SoundExpSelector {

	private final CommandListener valueListener;

	SoundExpTypeB(SoundExpContext config) {
		// Uses the shared on/off items and cmdgrp 13, which is also the prohibition index checked
		// for every value.
		super(config, SoundExpSetting.onOffItems, 13);
		valueListener = new TypeBListener(this);
	}

	@Override
	public final void applyChange() {
		CommandManager.getInstance().getHiBit();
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
	public final void sendValue(int value) {
		CommandManager.getInstance().setHiBit(value);
	}
}
