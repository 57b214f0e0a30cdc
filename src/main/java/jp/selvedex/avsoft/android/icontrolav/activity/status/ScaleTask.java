package jp.selvedex.avsoft.android.icontrolav.activity.status;

/**
 * Forwards {@code zoomView} to the view state.
 */
final class ScaleTask implements Runnable {
  /** private use outer reference. */
  final ScaleListener outer;
  private final float scale;

  ScaleTask(final ScaleListener l, final float s) {
    this.outer = l;
    scale = s;
  }

  @Override
  public final void run() {
    // Applies the factor captured at gesture time.
    this.outer.view.state.zoomView(scale);
    return;
  }
}
