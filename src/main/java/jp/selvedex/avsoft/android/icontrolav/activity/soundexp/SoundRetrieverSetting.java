/*
 * Requests the sound retriever value through applyChange and sends a new one through sendValue.
 * The listener made in the constructor copies each reported value back into the item.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.CommandManager;
import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;

/**
 * Sound retriever setting; its observer is registered only while the item is active, so only
 * then do changes update it.
 */
final class SoundRetrieverSetting extends SoundExpSelector {

	private final CommandListener commandObserver;

	SoundRetrieverSetting(final SoundExpContext context, final SoundExpChoice[] preset) {
		super(context, preset, 8);

		this.commandObserver = new SoundRetrieverListener(this);
	}

	@Override
	public final void applyChange() {
		CommandManager.getInstance().getSoundRetriever();
	}

	@Override
	public final void setActive(final boolean active) {
		// The base class is updated before the observer is added or removed.
		super.setActive(active);

		if (active) {
			CommandManager.getInstance().addListener(this.commandObserver);
			return;
		}

		CommandManager.getInstance().removeListener(this.commandObserver);
	}

	@Override
	public final void sendValue(final int offset) {
		CommandManager.getInstance().setSoundRetriever(offset);
	}

}
