/*
 * On click, flips the shared zoomed flag, shows zone cell 0, switches every speaker off and queues
 * a camera move to the name displayState reports.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

import android.view.View;

final class ToggleClickListener implements View.OnClickListener {
  final Fy14StatusActivity activity;

  ToggleClickListener(final Fy14StatusActivity text) {
      this.activity = text;
  }

  @Override
  public final void onClick(final View view) {
      this.activity.setZoneCellVisible(0);
      // The flip comes before getName is called below, so any use of zoomed there sees the new
      // value.
      Fy14StatusActivity.displayState.zoomed ^= true;
      final Fy14StatusView status = this.activity.getStatusView();
      for (final StatusElement i : (Iterable<StatusElement>) this.activity.allSpeakers) {
          i.setOff(status);
      }
      status.queueCameraMove(Fy14StatusActivity.displayState.getName());
  }
}
