/*
 * On click, calls setZoneCellVisible for cell 0 with false, then resets the status view.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

import android.view.View;

final class ResetClickListener implements View.OnClickListener {
  final Fy14StatusActivity activity;

  ResetClickListener(final Fy14StatusActivity gps) {
      this.activity = gps;
  }

  @Override
  public final void onClick(final View view) {
      this.activity.setZoneCellVisible(0, false);
      this.activity.resetStatusView();
  }
}
