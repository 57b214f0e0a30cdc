/*
 * Queued command that waits for a speaker change in the zone reported by the current feature's
 * virtual model; on a match it lets the queue proceed and refreshes the feature host.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.common.QueuedCommand;

/**
 * ItemSelectリスナのクラス
 */
final class ItemSelectListener extends QueuedCommand {
	private final SoundExpActivity activity;

	/**
	 * コンストラクタ
	 * @param activity SoundExpActivity
	 */
	ItemSelectListener(SoundExpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSpeakerChanged(int zone) {
		SoundExpVirtual virtual = (SoundExpVirtual)activity.featureLoader.getCurrent().getModel();
		// A change in any other zone returns without proceeding, so the command keeps waiting in
		// the queue.
		if (zone != virtual.createBassTrebleItems()) {
			return;
		}
		getQueue().proceed();
		activity.featureLoader.host.refresh();
	}
}
