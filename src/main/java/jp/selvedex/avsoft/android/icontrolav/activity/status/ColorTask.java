package jp.selvedex.avsoft.android.icontrolav.activity.status;

/**
 * Forwards {@code setModelColor} to the view state, scaling 0-255 components to 0-1.
 */
final class ColorTask implements Runnable {
  /** private use outer reference. */
  final Fy14StatusView view;
  private final String name;
  private final int r, g, b;

  ColorTask(final Fy14StatusView v, final String n, final int red, final int green, final int blue) {
    this.view = v;
    name = n;
    r = red;
    g = green;
    b = blue;
  }

  @Override
  public final void run() {
    // Components are scaled, not clamped: 255 gives 1.0, 128 about 0.502, and out-of-range values
    // pass through.
    this.view.state.setModelColor(name, r/255.0f, g/255.0f, b/255.0f);
    return;
  }
}
