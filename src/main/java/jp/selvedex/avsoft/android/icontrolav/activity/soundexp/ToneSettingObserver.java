package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;

/**
 * Copies the tone value held in memory into the item whenever it changes.
 */
final class ToneSettingObserver extends CommandListener {

	final ToneSettingItem owner;

	ToneSettingObserver(final ToneSettingItem owner) {
		this.owner = owner;
	}

	@Override
	public final void onPqlsChanged() {
		this.owner.changeValue(SoundExpSetting.getMemory().avrRemote.status.pqls);
	}

}
