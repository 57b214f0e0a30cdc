package jp.selvedex.avsoft.android.icontrolav.activity.status;

/**
 * Forwards {@code remove} to the view state.
 */
final class RemoveTask implements Runnable {
  /** private use outer reference. */
  final Fy14StatusView view;
  private final String name;

  RemoveTask(final Fy14StatusView v, final String n) {
    this.view = v;
    name = n;
  }

  @Override
  public final void run() {
    // Removal happens when the task runs, not when it is constructed.
    this.view.state.unregisterModelTracer(name);
    return;
  }
}
