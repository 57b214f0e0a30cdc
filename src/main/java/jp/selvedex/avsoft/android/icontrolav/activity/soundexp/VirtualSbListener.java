package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;

/**
 * Copies the virtual SB value held in memory into the item whenever it changes.
 */
final class VirtualSbListener extends CommandListener {

	final VirtualSbSetting owner;

	VirtualSbListener(final VirtualSbSetting owner) {
		this.owner = owner;
	}

	@Override
	public final void onVirtualSurroundBackChanged() {
		this.owner.changeValue(SoundExpSetting.getMemory().avrRemote.status.virtualSurroundBack);
	}

}
