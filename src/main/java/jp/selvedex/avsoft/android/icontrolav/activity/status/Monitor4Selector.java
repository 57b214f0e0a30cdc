/*
 * Panel bound to the monitor_4 view; rows 0 to 3 are hidden and every row from 4 upward is shown.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

import jp.selvedex.avsoft.android.icontrolav2013.R;

final class Monitor4Selector extends MonitorPanel {
	final Fy14StatusActivity activity;

	Monitor4Selector(Fy14StatusActivity fy14) {
		super(fy14, R.id.monitor_4);
        activity = fy14;
	}

    @Override
	protected final boolean isRowVisible(final int row) {
		return row >= 4;
	}
}
