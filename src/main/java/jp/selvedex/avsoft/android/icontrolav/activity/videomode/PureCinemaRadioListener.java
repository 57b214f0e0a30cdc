package jp.selvedex.avsoft.android.icontrolav.activity.videomode;

import android.widget.RadioGroup;

final class PureCinemaRadioListener implements RadioGroup.OnCheckedChangeListener {

	final VideoModeActivity activity;

	PureCinemaRadioListener( VideoModeActivity activity ) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged( final RadioGroup rg, final int checkedId ) {
		// Map the checked button to a mode, 3 when none matches
		int selectedItem;
		// Off, on and auto map to 2, 1 and 0; 3 marks an unmatched id and sends nothing.
		if ( checkedId == activity.pureCinemaOffId ) {
			selectedItem = 2;
		} else if ( checkedId == activity.pureCinemaOnId ) {
			selectedItem = 1;
		} else if ( checkedId == activity.pureCinemaAutoId ) {
			selectedItem = 0;
		} else {
			selectedItem = 3;
		}

		// Highlight selected radio button in list
		VideoModeActivity.highlightRadioButton( rg, activity.IDList, checkedId );

		if ( 3 != selectedItem ) {
			// Set the mode
			activity.sendPureCinema( selectedItem );

			// Mark item 2 busy until the delayed refresher runs
			activity.itemBusy[ 0x02 ] = true;

			// Removing first restarts the 1200 ms delay on every selection, so rapid taps leave
			// one pending refresher.
			activity.handler.removeCallbacks( activity.pureCinemaRefresher );
			activity.handler.postDelayed( activity.pureCinemaRefresher, 1200 );
		}
	}

}
