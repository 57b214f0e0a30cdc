package jp.selvedex.avsoft.android.icontrolav.activity.ecomode;

import jp.selvedex.avsoft.android.icontrolav.download.DownloadFinishListener;

final class EcoManagerDownloadListener implements DownloadFinishListener {
	
	/** 親アクティビティ */
	final EcoManagerActivity	activity;

	EcoManagerDownloadListener(EcoManagerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onFinished() {
		// Posts the visibility update to handler rather than running it inside the callback.
		this.activity.handler.post(new EcoManagerDownloadRunnable(this));
	}

}
