/*
 * Selector item whose value goes out through CommandManager's setPqls, while applyChange requests
 * the current value with getPqls. While the item is active, an OutputTrimCommand stays registered
 * with CommandManager, and setting the item inactive removes it again.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.CommandManager;
import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;

final class SoundExpLoudnessItem extends SoundExpSelector {

	private final CommandListener commandObserver;

	SoundExpLoudnessItem(final SoundExpContext context, final SoundExpChoice[] preset) {
		super(context, preset, 16);

		this.commandObserver = new OutputTrimCommand(this);
	}

	@Override
	public final void applyChange() {
		CommandManager.getInstance().getPqls();
	}

	@Override
	public final void setActive(final boolean active) {
		// The superclass is updated first, before the listener is added or removed.
		super.setActive(active);

		if (active) {
			CommandManager.getInstance().addListener(this.commandObserver);
			return;
		}

		CommandManager.getInstance().removeListener(this.commandObserver);
	}

	@Override
	public final void sendValue(final int offset) {
		CommandManager.getInstance().setPqls(offset);
	}
}
