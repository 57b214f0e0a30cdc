/*
 * On each reply, passes the hiBit value stored in shared memory to the owning SoundExpTypeB
 * through changeValue.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;

final class TypeBListener extends CommandListener {
	
	final SoundExpTypeB owner;

	TypeBListener(SoundExpTypeB typeB) {
		owner = typeB;
	}
	
	@Override
	public final void onTypeBReceived() {
		owner.changeValue(SoundExpSetting.getMemory().avrRemote.status.hiBit);
	}
}
