/*
 * Dialog enhancement setting. It builds its display context and sends and requests values through
 * CommandManager. While active it listens for replies through DeChangeListener, in addition to the
 * prohibition listener that SoundExpSelector registers.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.CommandManager;
import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;
import jp.selvedex.avsoft.android.icontrolav2013.R;

abstract class SoundExpDe extends SoundExpSelector {

	private final CommandListener valueListener;

	SoundExpDe(int commandGroup, int defaultValue, SoundExpChoice[] choices) {
		// cmdgrp is fixed at 10 and useSupportOf at 0. The commandGroup argument only becomes the
		// context's mode.
		super(createContext(commandGroup), choices, 10, 0, defaultValue);
		valueListener = new DeChangeListener(this);
	}
	
	private static SoundExpContext createContext(int commandGroup) {
		SoundExpBuilder builder = new SoundExpBuilder();
		builder.nameResId = R.string.soundexp_name_de;
		builder.iconResId = R.drawable.avr12_32k_ip_ic_1236;
		builder.iconResId1 = R.drawable.avr12_32k_ip_ic_1155;
		builder.iconResId2 = R.drawable.avr12_32k_ip_ic_1180;
		builder.iconResId3 = R.drawable.avr12_32k_ip_ic_1207;
		builder.mode = commandGroup;
		builder.descriptionResId = R.string.soundexp_description_de;
		builder.color = 0xff868b02;
		builder.levelCount = 0xf;
		return builder.build();
	}

	@Override
	protected final int resolveValue(int value) {
		if (value < 0 || value >= 6) {
			return -1;
		}
		if (value < 2) {
			return 10;
		} else {
			return 11;
		}
	}

	@Override
	public final void applyChange() {
		CommandManager.getInstance().getDialogEnhancement();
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
		CommandManager.getInstance().setDialogEnhancement(value);
	}
}
