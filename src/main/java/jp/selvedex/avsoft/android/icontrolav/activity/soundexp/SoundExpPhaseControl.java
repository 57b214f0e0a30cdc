/*
 * Phase control setting that sends and requests values through CommandManager. While active it
 * registers PhaseControlListener so that replies update its value.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.CommandManager;
import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;
import jp.selvedex.avsoft.android.icontrolav2013.R;

abstract class SoundExpPhaseControl extends SoundExpSelector {

	private final CommandListener valueListener;

	SoundExpPhaseControl(int commandGroup, SoundExpChoice[] choices, int cmdgrp) {
		// Passes useSupportOf 1 and leaves the default index at cmdgrp, so every value is checked
		// against prohibition[cmdgrp].
		super(createContext(commandGroup), choices, cmdgrp, 1);
		valueListener = new PhaseControlListener(this);
	}
	
	private static SoundExpContext createContext(int commandGroup) {
		SoundExpBuilder builder = new SoundExpBuilder();
		builder.nameResId = R.string.soundexp_name_phasecontrol;
		builder.iconResId = R.drawable.avr12_32k_ip_ic_1232;
		builder.iconResId1 = R.drawable.avr12_32k_ip_ic_1151;
		builder.iconResId2 = R.drawable.avr12_32k_ip_ic_1176;
		builder.iconResId3 = R.drawable.avr12_32k_ip_ic_1203;
		builder.mode = commandGroup;
		builder.descriptionResId = R.string.soundexp_description_phasecontrol;
		builder.color = 0xff9a6107;
		builder.levelCount = 9;
		return builder.build();
	}

	@Override
	public final void applyChange() {
		CommandManager.getInstance().getPhaseControl();
	}

	@Override
	public final void setActive(boolean active) {
		// The super call adds or removes the prohibition listener together with this class's value
		// listener.
		super.setActive(active);
		if (active) {
			CommandManager.getInstance().addListener(valueListener);
		} else {
			CommandManager.getInstance().removeListener(valueListener);
		}
	}

	@Override
	public final void sendValue(int value) {
		CommandManager.getInstance().setPhaseControl(value);
	}
}
