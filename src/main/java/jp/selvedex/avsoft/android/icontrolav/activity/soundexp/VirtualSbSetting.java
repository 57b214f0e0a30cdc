/*
 * Drives the virtual surround back item. applyChange requests the current value through
 * CommandManager, sendValue forwards a level unchanged, and the VirtualSbListener built in the
 * constructor writes the stored virtualSurroundBack value into the item.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.CommandManager;
import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;
import jp.selvedex.avsoft.android.icontrolav2013.R;

/**
 * Virtual SB setting; its observer is registered only while the item is active, so only then do
 * changes update it.
 */
final class VirtualSbSetting extends SoundExpVirtual {

	private final CommandListener commandObserver;

	VirtualSbSetting(final String name) {
		super(name, R.drawable.avr12_32k_ip_ic_1143, R.drawable.avr12_32k_ip_ic_1168, 33, 5, 3);

		this.commandObserver = new VirtualSbListener(this);
	}

	@Override
	public final void applyChange() {
		// Only sends a request and does not change the item; the item is updated later by the
		// listener's callback.
		CommandManager.getInstance().getVirtualSurroundBack();
	}

	@Override
	public final void setActive(final boolean active) {
		// The base class is updated before the listener is attached or removed.
		super.setActive(active);

		if (active) {
			CommandManager.getInstance().addListener(this.commandObserver);
			return;
		}

		CommandManager.getInstance().removeListener(this.commandObserver);
	}

	@Override
	public final void sendValue(final int level) {
		CommandManager.getInstance().setVirtualSurroundBack(level);
	}
}
