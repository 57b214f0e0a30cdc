package jp.selvedex.avsoft.android.icontrolav.activity.status;

/**
 * Forwards {@code rotateView} to the view state.
 */
final class ScrollTask implements Runnable {
  /** private use outer reference. */
  final GestureListener outer;
  private final float dx;
  private final float dy;

  ScrollTask(final GestureListener l, final float sx, final float sy) {
    this.outer = l;
    dx = sx;
    dy = sy;
  }

  @Override
  public final void run() {
    // The deltas keep Android's sign: previous minus current touch position, per scroll event.
    this.outer.view.state.rotateView(dx, dy);
    return;
  }
}
