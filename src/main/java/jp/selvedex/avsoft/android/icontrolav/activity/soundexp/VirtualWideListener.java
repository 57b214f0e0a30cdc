/*
 * On each onVirtualWideUpdated callback, copies the virtualWide status value from shared memory
 * into the owning VirtualWideSetting.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;

final class VirtualWideListener extends CommandListener {
	final VirtualWideSetting owner;
	VirtualWideListener(VirtualWideSetting owner){
		this.owner = owner;
	}

	@Override
	public void onVirtualWideUpdated() {
		owner.changeValue(SoundExpSetting.getMemory().avrRemote.status.virtualWide);
	}
}
