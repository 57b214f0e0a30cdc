/*
 * Turns scroll and single-tap gestures into tasks queued on the status view, so the view state
 * rotates or picks later instead of inside the touch callback.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** ジェスチャリスナ. */
final class GestureListener extends GestureDetector.SimpleOnGestureListener {
  /** private use outer reference. */
  final Fy14StatusView view;

  GestureListener(final Fy14StatusView v) {
    this.view = v;
  }

  @Override
  public final boolean onScroll(final MotionEvent e1, final  MotionEvent e2,
      final float distanceX, final float distanceY) {
    this.view.queueEvent(new ScrollTask(this, distanceX, distanceY));
    return true;
  }

  @Override
  public final boolean onSingleTapUp(final MotionEvent e) {
    // Y is flipped to count up from the bottom edge; for example, a tap at y 100 in an
    // 800-pixel-high view gives 700.
    final float x1 = e.getX(), y1 = this.view.getHeight()-e.getY();
    this.view.queueEvent(new TapTask(this, x1, y1));
    return true;
  }
}
