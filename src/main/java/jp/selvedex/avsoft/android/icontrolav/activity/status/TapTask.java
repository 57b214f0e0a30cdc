package jp.selvedex.avsoft.android.icontrolav.activity.status;

/**
 * Forwards {@code pick} to the view state.
 */
final class TapTask implements Runnable {
  /** private use outer reference. */
  final GestureListener outer;
  private final float x;
  private final float y;

  TapTask(final GestureListener l, final float tx, final float ty) {
    this.outer = l;
    x = tx;
    y = ty;
  }

  @Override
  public final void run() {
    // The coordinates arrive already flipped to a bottom-up y by the gesture listener.
    this.outer.view.state.pick(x, y);
    return;
  }
}
