/*
 * On each phase control change report, reads the phase control value kept in shared memory and
 * passes it to the owning SoundExpPhaseControl through changeValue.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;

final class PhaseControlListener extends CommandListener {

	final SoundExpPhaseControl owner;

	PhaseControlListener(SoundExpPhaseControl ctl) {
		owner = ctl;
	}

	@Override
	public final void onPhaseControlChanged() {
		owner.changeValue(SoundExpSetting.getMemory().avrRemote.status.phaseControl);
	}
}
