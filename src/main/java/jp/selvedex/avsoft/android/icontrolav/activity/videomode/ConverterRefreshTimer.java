package jp.selvedex.avsoft.android.icontrolav.activity.videomode;

/**
 * Clears item 0's busy flag before the check, so it is cleared even when isDifferentFromRequest refuses the
 * request.
 */
final class ConverterRefreshTimer implements Runnable {
	final VideoModeActivity activity;

	ConverterRefreshTimer( VideoModeActivity activity ) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.itemBusy[ 0x00 ] = false;

		// Request the current value of item 0 if allowed
		if ( activity.isDifferentFromRequest( 0x00 ) ) {
			activity.connectionManager.getVideomodeParameter( 0 );
		}
	}

}
