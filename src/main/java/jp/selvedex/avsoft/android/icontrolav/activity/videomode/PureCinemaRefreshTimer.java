package jp.selvedex.avsoft.android.icontrolav.activity.videomode;

/**
 * Clears item 2's busy flag before the check, so it is cleared even when isDifferentFromRequest refuses the
 * request.
 */
final class PureCinemaRefreshTimer implements Runnable {
	final VideoModeActivity activity;

	PureCinemaRefreshTimer( VideoModeActivity activity ) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.itemBusy[ 0x02 ] = false;

		// Request the current value of item 2 if allowed
		if ( activity.isDifferentFromRequest( 0x02 ) ) {
			activity.connectionManager.getVideomodeParameter( 2 );
		}
	}
}
