/*
 * Panel bound to the monitor_1 view that shows every row except row 0, with the activity passed to
 * the base panel.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

import jp.selvedex.avsoft.android.icontrolav2013.R;

final class Monitor1Selector extends MonitorPanel {
	final Fy14StatusActivity activity;

	Monitor1Selector(Fy14StatusActivity fy14) {
		super(fy14, R.id.monitor_1);
        activity = fy14;
	}

    @Override
	protected final boolean isRowVisible(final int row) {
		return row > 0;
	}
}
