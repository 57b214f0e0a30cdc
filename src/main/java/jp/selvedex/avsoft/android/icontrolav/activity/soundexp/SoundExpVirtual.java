/*
 * On/off setting with a caller-supplied name and two caller-supplied icons. It carries a command
 * code and a secondary code, which its accessors return and which createGainItems uses to request
 * the speaker setting.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.CommandManager;
import jp.selvedex.avsoft.android.icontrolav2013.R;

public abstract class SoundExpVirtual extends SoundExpSelector {

	private int mode;
	private int commandCode;
	private int secondaryCommandCode;

	SoundExpVirtual(String name, int iconResId, int iconResId1,
			int cmdgrp, int commandCode, int secondaryCommandCode) {
		super(createContext(name, iconResId, iconResId1), SoundExpSetting.onOffItems, cmdgrp);
		this.mode = 0;
		this.commandCode = commandCode;
		this.secondaryCommandCode = secondaryCommandCode;
	}
	
	private static SoundExpContext createContext(String name, int iconResId, int iconResId1) {
		SoundExpBuilder builder = new SoundExpBuilder();
		builder.name = name;
		builder.iconResId = R.drawable.avr12_32k_ip_ic_1224;
		builder.iconResId1 = iconResId;
		builder.iconResId2 = iconResId1;
		builder.iconResId3 = R.drawable.avr12_32k_ip_ic_1195;
		builder.descriptionResId = R.string.soundexp_description_virtualsp;
		builder.color = 0xff077582;
		builder.levelCount = 3;
		return builder.build();
	}

	@Override
	public final void setValue(int value) {
		// After the value is stored, virtualSpAltSetting is checked whenever any of
		// virtualSbSetting, virtualHeightSetting or virtualWideSetting is on, so changing one of
		// them keeps it in step.
		super.setValue(value);
		virtualSpAltSetting.setChecked(virtualSbSetting.isOn() || virtualHeightSetting.isOn()
				|| virtualWideSetting.isOn());
	}

	public final int createBassTrebleItems() {
		return commandCode;
	}

	public final int createNumberItems() {
		return secondaryCommandCode;
	}

	public final void createGainItems() {
		// Requests the speaker setting identified by commandCode.
		CommandManager.getInstance().getSpeakerSetting(commandCode);
	}
}
