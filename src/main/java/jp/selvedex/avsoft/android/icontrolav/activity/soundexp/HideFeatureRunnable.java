/*
 * Runs on deactivation of a feature set: first commits any change against the saved snapshot, then
 * marks the activity as not ready.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

/**
 * FeatureSetのHideRunnableのクラス
 */
final class HideFeatureRunnable implements Runnable {
	final FeatureSet owner;

	/**
	 * コンストラクタ
	 * @param owner 親のオブジェクト
	 */
	HideFeatureRunnable(FeatureSet owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.applyChanges();
		owner.activity.ready = false;
	}
}
