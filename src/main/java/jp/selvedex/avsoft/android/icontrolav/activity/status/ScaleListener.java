/*
 * Sends each pinch step's scale factor to the status view as a queued task, which later passes it
 * to the view state's zoomView.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

import android.view.ScaleGestureDetector;

/** マルチタッチリスナ. */
final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
  /** private use outer reference. */
  final Fy14StatusView view;

  ScaleListener(final Fy14StatusView v) {
    this.view = v;
  }

  @Override
  public final boolean onScale(final ScaleGestureDetector d) {
    final float f = d.getScaleFactor();
    this.view.queueEvent(new ScaleTask(this, f));
    return true;
  }
}
