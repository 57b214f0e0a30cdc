/*
 * Relays each onPqlsChanged callback to the owning SoundExpLoudnessItem, handing it the pqls value
 * currently held in the shared remote status.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;

final class OutputTrimCommand extends CommandListener {
	final SoundExpLoudnessItem owner;
	OutputTrimCommand(SoundExpLoudnessItem owner){
		this.owner = owner;
	}

	@Override
	public void onPqlsChanged() {
		owner.changeValue(SoundExpSetting.getMemory().avrRemote.status.pqls);
	}
}
