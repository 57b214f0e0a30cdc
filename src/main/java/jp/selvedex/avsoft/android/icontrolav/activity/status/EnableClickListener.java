/*
 * On click, calls the two-argument setZoneCellVisible for cell 0 with true, then resets the status
 * view.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

import android.view.View;

final class EnableClickListener implements View.OnClickListener {
  final Fy14StatusActivity activity;

  EnableClickListener(final Fy14StatusActivity text) {
      this.activity = text;
  }

  @Override
  public final void onClick(final View view) {
      this.activity.setZoneCellVisible(0, true);
      this.activity.resetStatusView();
  }
}
