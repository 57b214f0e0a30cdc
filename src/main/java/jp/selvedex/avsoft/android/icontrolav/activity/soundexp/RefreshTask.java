package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.common.QueuedCommand;

/**
 * Refreshコマンドタスクのクラス
 */
final class RefreshTask extends QueuedCommand {
	private final SoundExpActivity activity;

	/**
	 * コンストラクタ
	 * @param activity SoundExpActivity
	 */
	RefreshTask(SoundExpActivity activity) {
		this.activity = activity;
	}

	/**
	 * The last step: runs once the prohibition table has arrived.
	 */
	@Override
	public void onProhibitionUpdated() {
		// This command is finished before reload, so the queue is released even if reload throws.
		getQueue().proceed();
		SoundExpActivity.resetFeatures(activity);
	}
}
