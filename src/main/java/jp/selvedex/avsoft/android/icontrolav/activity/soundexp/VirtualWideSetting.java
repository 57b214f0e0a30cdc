/*
 * Controls virtual wide through getVirtualWide and setVirtualWide. Unlike the selector items, it
 * extends SoundExpVirtual and is built from a name alone, passing two drawable resource ids and
 * fixed numbers to that base.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.CommandManager;
import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;
import jp.selvedex.avsoft.android.icontrolav2013.R;

final class VirtualWideSetting extends SoundExpVirtual {

	VirtualWideSetting(String name) {
		super(name, R.drawable.avr12_32k_ip_ic_1142, R.drawable.avr12_32k_ip_ic_1167, 35, 3, 2);
	}

	@Override
	public void applyChange() {
		CommandManager.getInstance().getVirtualWide();
	}

	@Override
	public void sendValue(int value) {
		CommandManager.getInstance().setVirtualWide(value);
	}

	/**
	 * Created once per item; the same instance must reach both addListener and removeListener.
	 */
	private final CommandListener command = new VirtualWideListener(this);

	/**
	 * Listens only while active, so an inactive setting ignores virtual wide updates.
	 */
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
