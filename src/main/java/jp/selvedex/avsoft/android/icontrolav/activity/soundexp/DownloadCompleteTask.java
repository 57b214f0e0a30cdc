/*
 * Runnable posted by DownloadCallback; when the handler runs it, it refreshes the right icon of
 * the callback's activity.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

final class DownloadCompleteTask implements Runnable {

	final DownloadCallback callback;

	DownloadCompleteTask(final DownloadCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		SoundSettingBaseActivity.refreshRightIcon(this.callback.activity);
	}
}
