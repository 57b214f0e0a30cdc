/*
 * Panel bound to the monitor_2 view; rows 0 and 1 are hidden and every row from 2 upward is shown.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

import jp.selvedex.avsoft.android.icontrolav2013.R;

final class Monitor2Selector extends MonitorPanel {
	final Fy14StatusActivity activity;

	Monitor2Selector(Fy14StatusActivity fy14) {
		super(fy14, R.id.monitor_2);
        activity = fy14;
	}

    @Override
	protected final boolean isRowVisible(final int row) {
		return row >= 2;
	}
}
