package jp.selvedex.avsoft.android.icontrolav.activity.videomode;

import android.widget.RadioGroup;

final class ConverterRadioListener implements RadioGroup.OnCheckedChangeListener {

	final VideoModeActivity activity;

	ConverterRadioListener( VideoModeActivity activity ) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged( final RadioGroup rg, final int checkedId ) {

		// Map the checked button to a converter mode
		int selectedItem = -1;
		// Only converterOffId and converterOnId select a mode (0 and 1); any other id is
		// highlighted but sends nothing.
		if ( checkedId == activity.converterOffId ) {
			selectedItem = 0;
		} else if ( checkedId == activity.converterOnId ) {
			selectedItem = 1;
		}

		// Highlight selected radio button in list
		VideoModeActivity.highlightRadioButton( rg, activity.IDList, checkedId );

		if ( ( -1 ) != selectedItem ) {
			// Set the mode
			activity.sendVideoConverter( selectedItem );

			// Mark item 0 busy until the delayed refresher runs
			activity.itemBusy[ 0x00 ] = true;
			// Removing first restarts the 1200 ms delay on every selection, so rapid taps leave
			// one pending refresher.
			activity.handler.removeCallbacks( activity.converterRefresher );
			activity.handler.postDelayed( activity.converterRefresher, 1200 );
		}

		// Queued whenever the flag is set, even when no mode was selected.
		if ( activity.appMemory.validityCheckNeeded ) {
			// Add the video mode validity to the queue
			activity.commandQueue.add( eCommandGet.GET_VIDEO_MODE_VALIDITY );
		}
	}

}
