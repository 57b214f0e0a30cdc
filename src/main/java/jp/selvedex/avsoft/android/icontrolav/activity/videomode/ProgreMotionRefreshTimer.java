package jp.selvedex.avsoft.android.icontrolav.activity.videomode;

/**
 * Clears item 3's busy flag before the check, so it is cleared even when isDifferentFromRequest refuses the
 * request.
 */
final class ProgreMotionRefreshTimer implements Runnable {
	final VideoModeActivity activity;

	ProgreMotionRefreshTimer( VideoModeActivity activity ) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.itemBusy[ 0x03 ] = false;

		// Request the current value of item 3 if allowed
		if ( activity.isDifferentFromRequest( 0x03 ) ) {
			activity.connectionManager.getVideomodeParameter( 3 );
		}
	}

}
