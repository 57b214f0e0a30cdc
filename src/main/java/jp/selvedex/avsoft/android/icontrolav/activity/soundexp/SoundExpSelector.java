/*
 * Base for list-style settings whose value changes are gated by the receiver's prohibition table.
 * When the active flag set by setActive2 is on, applyValue sends at once through applyValue2.
 * Otherwise it stores the value as pending and requests prohibition info, and
 * AudioProhibitListener, registered by setActive(true), completes the send. Subclasses supply
 * sendValue and may override resolveValue to choose the table index.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.CommandManager;
import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;
import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;

abstract class SoundExpSelector extends SoundExpSetting {

	private boolean active;
	private final CommandListener commandListener;
	private int defaultValue;
	boolean pending;
	int selectedValue;

	SoundExpSelector(SoundExpContext soundExpCofing, SoundExpChoice[] items, int cmdgrp) {
		this(soundExpCofing, items, cmdgrp, 0, cmdgrp);
	}

	SoundExpSelector(SoundExpContext soundExpCofing, SoundExpChoice[] items, int cmdgrp,
			int useSupportOf) {
		this(soundExpCofing, items, cmdgrp, useSupportOf, cmdgrp);
	}

	SoundExpSelector(SoundExpContext soundExpCofing, SoundExpChoice[] items, int cmdgrp,
			int useSupportOf, int defValue) {
		super(soundExpCofing, items, cmdgrp, useSupportOf, (byte) 0);
		active = false;
		commandListener = new AudioProhibitListener(this);
		pending = false;
		defaultValue = defValue;
	}

	// Sends the value only if the receiver currently allows this setting.
	final void applyValue2(int value) {
		MemoryManager memoryManager = MemoryManager.getInstance();
		boolean[] allows = memoryManager.avrRemote.status.prohibition;
		// resolveValue picks which flag to consult. A negative or out-of-range index counts as
		// prohibited instead of throwing.
		int index = resolveValue(value);

		if (index >= 0 && index < allows.length && allows[index]) {
			sendValue(value);
		} else {
			// A refused value disables the setting and passes this selector to notifySelected.
			setEnabled(false);
			notifySelected(this);
		}
	}

	public abstract void sendValue(int val);

	@Override
	public final void applyValue(int value) {
		if (active) {
			applyValue2(value);
		} else {
			// Only the latest value is kept, so a newer call made before the prohibition reply
			// replaces selectedValue.
			pending = true;
			selectedValue = value;
			CommandManager.getInstance().getAudioParamProhibitionInfo();
		}
	}

	@Override
	public void setActive(boolean active) {
		super.setActive(active);
		if (active) {
			CommandManager.getInstance().addListener(commandListener);
		} else {
			 CommandManager.getInstance().removeListener(commandListener);
		}
	}

	public void setActive2(boolean active) {
		this.active = active;
	}

	// Index into the allowed-flags table for the given value.
	protected int resolveValue(int value) {
		// By default every value uses the same index, defValue, which the shorter constructors set
		// to cmdgrp.
		return defaultValue;
	}
}
