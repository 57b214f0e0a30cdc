/*
 * Relays each onEqChanged callback to the owning SoundExpEqItem, handing it the geq value
 * currently held in the shared remote status.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;

final class EqItemCommand extends CommandListener {
	final SoundExpEqItem owner;
	EqItemCommand(SoundExpEqItem owner){
		this.owner = owner;
	}

	@Override
	public void onEqChanged() {
		owner.changeValue(SoundExpSetting.getMemory().avrRemote.status.geq);
	}
}
