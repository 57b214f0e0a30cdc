/*
 * On each digital filter reply, passes the value stored in shared memory to the owning
 * SoundExpTypeA through changeValue.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;

final class TypeAListener extends CommandListener {
	
	final SoundExpTypeA owner;

	TypeAListener(SoundExpTypeA typeA) {
		owner = typeA;
	}
	
	@Override
	public final void onTypeAReceived() {
		owner.changeValue(SoundExpSetting.getMemory().avrRemote.status.digitalFilter);
	}
}
