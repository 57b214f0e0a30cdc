/*
 * Panel bound to the monitor_3 view; rows 0 to 2 are hidden and every row from 3 upward is shown.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

import jp.selvedex.avsoft.android.icontrolav2013.R;

final class Monitor3Selector extends MonitorPanel {
	final Fy14StatusActivity activity;

	Monitor3Selector(Fy14StatusActivity fy14) {
		super(fy14, R.id.monitor_3);
        activity = fy14;
	}

    @Override
	protected final boolean isRowVisible(final int row) {
		return row >= 3;
	}
}
