package jp.selvedex.avsoft.android.icontrolav.activity.videomode;

/**
 * Clears item 2's busy flag before the check, so it is cleared even when access$100 refuses the
 * request.
 */
final class VideoModeTimer2 implements Runnable {
	final VideoModeActivity activity;

	VideoModeTimer2( VideoModeActivity activity ) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.itemBusy[ 0x02 ] = false;

		// Request the current value of item 2 if allowed
		if ( VideoModeActivity.access$100( activity, 0x02 ) ) {
			activity.connectionManager.requestVideoMode( 2 );
		}
	}
}
