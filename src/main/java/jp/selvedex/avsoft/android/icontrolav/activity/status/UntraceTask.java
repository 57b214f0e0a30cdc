package jp.selvedex.avsoft.android.icontrolav.activity.status;

/**
 * Forwards {@code unregisterModelTracer} to the view state.
 */
final class UntraceTask implements Runnable {
  /** private use outer reference. */
  final Fy14StatusView view;
  private final String name;

  UntraceTask(final Fy14StatusView v, final String n) {
    this.view = v;
    name = n;
  }

  @Override
  public final void run() {
    // Untracing happens when the task runs, not when it is constructed.
    this.view.state.unregisterModelTracer(name);
    return;
  }
}
