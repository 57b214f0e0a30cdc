/*
 * Binds the virtual height item to the receiver. applyChange asks CommandManager for the current
 * value, sendValue pushes a new level, and a VirtualHeightListener copies the stored virtualHeight
 * back through changeValue.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.CommandManager;
import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;
import jp.selvedex.avsoft.android.icontrolav2013.R;

/**
 * Virtual height setting; its observer is registered only while the item is active, so only then do
 * changes update it.
 */
final class VirtualHeightSetting extends SoundExpVirtual {

	/**
	 * Final and created once per item, so removeListener is handed the same object that
	 * addListener registered.
	 */
	private final CommandListener commandObserver;

	VirtualHeightSetting(final String name) {
		super(name, R.drawable.avr12_32k_ip_ic_1141, R.drawable.avr12_32k_ip_ic_1166, 34, 2, 2);

		this.commandObserver = new VirtualHeightListener(this);
	}

	@Override
	public final void applyChange() {
		CommandManager.getInstance().getVirtualHeight();
	}

	@Override
	public final void setActive(final boolean active) {
		super.setActive(active);

		if (active) {
			CommandManager.getInstance().addListener(this.commandObserver);
			// Returning here keeps the removal below for the inactive case only.
			return;
		}

		CommandManager.getInstance().removeListener(this.commandObserver);
	}

	@Override
	public final void sendValue(final int level) {
		CommandManager.getInstance().setVirtualHeight(level);
	}

}
