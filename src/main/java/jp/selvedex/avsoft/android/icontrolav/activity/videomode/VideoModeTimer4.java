package jp.selvedex.avsoft.android.icontrolav.activity.videomode;

/**
 * Clears item 4's busy flag before the check, so it is cleared even when access$100 refuses the
 * request.
 */
final class VideoModeTimer4 implements Runnable {
	final VideoModeActivity activity;

	VideoModeTimer4( VideoModeActivity activity ) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.itemBusy[ 0x04 ] = false;

		// Request the current value of item 4 if allowed
		if ( VideoModeActivity.access$100( activity, 0x04 ) ) {
			activity.connectionManager.requestVideoMode( 4 );
		}
	}
}
