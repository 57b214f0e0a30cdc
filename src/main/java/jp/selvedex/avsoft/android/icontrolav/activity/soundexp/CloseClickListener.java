/*
 * Closes the sound screen on a click: runs the static close step, finishes the activity, then
 * applies its exit transition and reset, in that order.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.view.View;

/**
 * clickリスナのクラス
 */
final class CloseClickListener implements View.OnClickListener {
	private final SoundExpActivity activity;

	/**
	 * コンストラクタ
	 * @param activity SoundExpActivity
	 */
	CloseClickListener(SoundExpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		SoundExpActivity.onClose();
		activity.finish();
		activity.applyTransitionAndReset();
	}
}
