package jp.selvedex.avsoft.android.icontrolav.activity.status;

/**
 * Forwards {@code clear} to the view state.
 */
final class ClearTask implements Runnable {
  /** private use outer reference. */
  final Fy14StatusView view;
  private final String name;

  ClearTask(final Fy14StatusView v, final String n) {
    this.view = v;
    name = n;
  }

  @Override
  public final void run() {
    // Only the named entry is passed; what clearing means is left to the state.
    this.view.state.registerModelTracer(name);
    return;
  }
}
