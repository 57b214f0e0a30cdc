/*
 * Download-finished listener that hands the work on rather than acting at once: it posts a
 * DownloadCompleteTask to the activity's handler, so the icon refresh runs on that handler's
 * thread instead of the caller's.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.download.DownloadFinishListener;

final class DownloadCallback implements DownloadFinishListener {

	final SoundSettingBaseActivity activity;

	DownloadCallback(final SoundSettingBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFinished() {
		this.activity.getHandler().post(new DownloadCompleteTask(this));
	}
}
