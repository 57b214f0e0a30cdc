/*
 * Posted to the activity's handler when a download finishes; calls updateEcoMovieVisibility
 * through the listener's activity.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.ecomode;

final class EcoManagerDownloadRunnable implements Runnable {
	
	final EcoManagerDownloadListener	parent;

	EcoManagerDownloadRunnable(EcoManagerDownloadListener parent) {
		super();
		this.parent = parent;
	}

	@Override
	public final void run() {
		this.parent.activity.updateEcoMovieVisibility();
	}

}
