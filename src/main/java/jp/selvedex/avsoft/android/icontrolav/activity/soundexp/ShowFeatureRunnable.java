/*
 * Runs on activation of a feature set: shows the primary control's name plate with animation,
 * marks the activity ready, and snapshots the values that applyChanges later compares against.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

/**
 * FeatureSetのShowRunnableのクラス
 */
final class ShowFeatureRunnable implements Runnable {
	final FeatureSet owner;

	/**
	 * コンストラクタ
	 * @param owner 親のオブジェクト
	 */
	ShowFeatureRunnable(FeatureSet owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		SoundExpActivity.showNamePlateAnimated(owner.activity, (SoundExpControl)owner.getPrimary(), true);
		owner.activity.ready = true;
		owner.saveStates();
	}
}
