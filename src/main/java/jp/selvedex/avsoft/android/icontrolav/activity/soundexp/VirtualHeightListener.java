package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;

/**
 * Copies the virtual height value held in memory into the item whenever it changes.
 */
final class VirtualHeightListener extends CommandListener {

	final VirtualHeightSetting owner;

	VirtualHeightListener(final VirtualHeightSetting owner) {
		this.owner = owner;
	}

	@Override
	public final void onVirtualHeightChanged() {
		this.owner.changeValue(SoundExpSetting.getMemory().avrRemote.status.virtualHeight);
	}
}
