/*
 * Runnable wrapper that calls DeviceDetailActivity.applyDemoDevice with the held activity, so the
 * call can run wherever a Runnable is accepted.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.setting.products;

/**
 * 表示更新の為に実行する.
 */
final class RefreshRunnable implements Runnable {
	private final DeviceDetailActivity activity;
	RefreshRunnable(DeviceDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void run() {
		DeviceDetailActivity.applyDemoDevice(activity);
	}
}
