/*
 * Runnable wrapper that calls DeviceDetailActivity.showSoftInput on the held activity, so the call
 * can run wherever a Runnable is accepted.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.setting.products;

/**
 * ボタン文字列更新.
 */
final class ViewSelectRunnable implements Runnable {
	private final DeviceDetailActivity activity;
	ViewSelectRunnable(DeviceDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void run() {
		DeviceDetailActivity.showSoftInput(activity);
	}
}
