/*
 * Posted by UndoButton after a tap to return its feature set to primary display; it reads the
 * owner's set when it runs, not when it was posted.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

/**
 * UndoButtonのFeatureSetをPrimary状態に戻すRunnableのクラス
 */
final class ToggleRunnable implements Runnable {
	final UndoButton owner;

	/**
	 * コンストラクタ
	 * @param owner 親のオブジェクト
	 */
	ToggleRunnable(UndoButton owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.featureSet.setShowSecondary(false);
	}
}
