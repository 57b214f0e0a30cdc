package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;

final class ToneItemCommand extends CommandListener {
	final SoundExpToneItem owner;
	ToneItemCommand(SoundExpToneItem owner){
		this.owner = owner;
	}

	@Override
	public void onToneChanged() {
		// Copies the receiver's current tone value into the owning item.
		owner.changeValue(SoundExpSetting.getSettings().avrRemote.values.tone);
	}
}
