/*
 * Rebuilds the gain items of the current feature's model when run; the model must be a
 * SoundExpVirtual or the cast throws.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

/**
 * Reloadコマンドタスクのクラス
 */
final class ReloadTask implements Runnable {
	private final SoundExpActivity activity;

	/**
	 * コンストラクタ
	 * @param activity SoundExpActivity
	 */
	ReloadTask(SoundExpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		SoundExpVirtual virtual = (SoundExpVirtual)activity.featureLoader.getCurrent().getModel();
		virtual.createGainItems();
	}
}
