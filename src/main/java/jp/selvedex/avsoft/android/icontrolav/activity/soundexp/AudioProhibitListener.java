/*
 * Finishes a change that SoundExpSelector deferred. On a prohibition update, a pending owner has
 * its flag cleared and its stored selectedValue sent through applyValue2, so later updates do not
 * send it again.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.common.AppLog;
import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;

final class AudioProhibitListener extends CommandListener {

	final SoundExpSelector owner;

	AudioProhibitListener(SoundExpSelector selector) {
		owner = selector;
	}
	
	@Override
	public final void onProhibitionUpdated() {
		AppLog.debug("iControlAV", "AudioProhibitListener begin");
		if (owner.pending) {
			owner.pending = false;
			owner.applyValue2(owner.selectedValue);
		}
	}
}
