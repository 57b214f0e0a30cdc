/*
 * Copies the stored virtualSpeakers status value into its VirtualSpSetting owner on every
 * onMidChanged callback.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;

final class VirtualSpListener extends CommandListener {
	final VirtualSpSetting owner;
	VirtualSpListener(VirtualSpSetting owner){
		this.owner = owner;
	}

	@Override
	public void onMidChanged() {
		owner.changeValue(SoundExpSetting.getMemory().avrRemote.status.virtualSpeakers);
	}
}
