package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.common.QueuedCommand;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.info.AvrInfo;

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

	@Override
	public void execute() {
		// This command is finished before reload, so the queue is released even if reload throws.
		getQueue().finish();
		AvrInfo info = SoundExpActivity.app.avrStatus.info;
		activity.reload();
	}
}
