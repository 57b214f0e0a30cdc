/*
 * Reads and writes PQLS through CommandManager: applyChange requests the stored value and
 * applyValue sends the chosen index, where the selector items override sendValue instead.
 * PqlsListener, called through onPqlsChanged, writes status.pqls back through changeValue.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.CommandManager;
import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;

/**
 * PQLS setting; its observer is registered only while the item is active, so only then do changes
 * update it.
 */
final class PqlsSetting extends SoundExpSetting {

	private final CommandListener commandObserver;

	PqlsSetting(final SoundExpContext context, final SoundExpChoice[] preset) {
		super(context, preset, 16, 1, (byte) 0);

		// The same observer object is added and removed, so removeListener can find it.
		this.commandObserver = new PqlsListener(this);
	}

	@Override
	public final void applyChange() {
		CommandManager.getInstance().getPqls();
	}

	@Override
	public final void applyValue(final int index) {
		CommandManager.getInstance().setPqls(index);
	}

	@Override
	public final void setActive(final boolean active) {
		super.setActive(active);

		if (active) {
			CommandManager.getInstance().addListener(this.commandObserver);
			return;
		}

		CommandManager.getInstance().removeListener(this.commandObserver);
	}
}
