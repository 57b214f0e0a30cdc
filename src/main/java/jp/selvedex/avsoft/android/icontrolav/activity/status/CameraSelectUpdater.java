/*
 * Handles a memory-changed notification by advancing its queue, storing 1 as its result and
 * requesting the speaker distance for the received byte on the first channel name.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

import jp.selvedex.avsoft.android.icontrolav2013.R;

/**
 * Runs on the UI thread once a camera reaches its target, and uses the label to choose which zone
 * cell to show and what to record in the shared displayState. The main and zoom labels do the same
 * work: they re-enable touch areas, show the portal cell, dim every speaker and clear the stored
 * label. They differ only in the zoomed flag and the background level of the zoom button. The TV,
 * AVR and SP labels toggle their status cell and store the label. The side label shows the
 * listening cell and re-applies the checked tab.
 */
final class CameraSelectUpdater implements Runnable {
  final StatusEventDispatcher dispatcher;
  private final String        label;
  /**
   * Flag from the camera event; the TV, AVR and SP branches show their cell with its inverse.
   */
  private final boolean       flag;

  CameraSelectUpdater(final StatusEventDispatcher event,
                      final String text,
                      final boolean flag0) {
      super();
      this.dispatcher = event;
      this.label = text;
      this.flag = flag0;
  }

  @Override
  public final void run() {
      // equals is called on the literal, so a null or unmatched label passes every branch and
      // changes nothing.
      if ("MainCamera".equals(this.label)) {
          this.dispatcher.activity.setTouchAreasActive(true);
          this.dispatcher.activity.setZoneCellVisible(R.id.portal);
          for (final StatusElement i : (Iterable<StatusElement>) this.dispatcher.activity.allSpeakers) {
              i.setDim(this.dispatcher.activity.getStatusView());
          }
          Fy14StatusActivity.displayState.label = null;
          Fy14StatusActivity.displayState.zoomed = false;
          // Level 0 here and level 1 in the zoom branch must stay paired with zoomed false and
          // true.
          this.dispatcher.activity.findViewById(R.id.zoom).getBackground().setLevel(0);
      } else if ("ZoomCamera".equals(this.label)) {
          this.dispatcher.activity.setTouchAreasActive(true);
          this.dispatcher.activity.setZoneCellVisible(R.id.portal);
          for (final StatusElement i : (Iterable<StatusElement>) this.dispatcher.activity.allSpeakers) {
              i.setDim(this.dispatcher.activity.getStatusView());
          }
          Fy14StatusActivity.displayState.label = null;
          Fy14StatusActivity.displayState.zoomed = true;
          this.dispatcher.activity.findViewById(R.id.zoom).getBackground().setLevel(1);
      } else if ("TVCamera".equals(this.label)) {
          this.dispatcher.activity.setZoneCellVisible(R.id.monitor_status, !this.flag);
          Fy14StatusActivity.displayState.label = this.label;
      } else if ("AVRCamera".equals(this.label)) {
          this.dispatcher.activity.setZoneCellVisible(R.id.receiver_status, !this.flag);
          Fy14StatusActivity.displayState.label = this.label;
      } else if ("SPCamera".equals(this.label)) {
          this.dispatcher.activity.setZoneCellVisible(R.id.speaker_status, !this.flag);
          Fy14StatusActivity.displayState.label = this.label;
      } else if ("SideCamera".equals(this.label)) {
          this.dispatcher.activity.setZoneCellVisible(R.id.listening_status);
          this.dispatcher.activity.onTabSelected(this.dispatcher.activity.tabSelector.getCheckedId(), true);
          Fy14StatusActivity.displayState.label = this.label;
      }
  }
}
