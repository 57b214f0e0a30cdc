package jp.selvedex.avsoft.android.icontrolav.activity.videomode;

/**
 * Clears item 4's busy flag before the check, so it is cleared even when isDifferentFromRequest refuses the
 * request.
 */
final class StreamSmootherRefreshTimer implements Runnable {
	final VideoModeActivity activity;

	StreamSmootherRefreshTimer( VideoModeActivity activity ) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.itemBusy[ 0x04 ] = false;

		// Request the current value of item 4 if allowed
		if ( activity.isDifferentFromRequest( 0x04 ) ) {
			activity.connectionManager.getVideomodeParameter( 4 );
		}
	}
}
