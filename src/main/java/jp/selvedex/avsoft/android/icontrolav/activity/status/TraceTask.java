package jp.selvedex.avsoft.android.icontrolav.activity.status;

/**
 * Forwards {@code registerModelTracer} to the view state.
 */
final class TraceTask implements Runnable {
  /** private use outer reference. */
  final Fy14StatusView view;
  private final String name;

  TraceTask(final Fy14StatusView v, final String n) {
    this.view = v;
    name = n;
  }

  @Override
  public final void run() {
    // Only the named entry is passed; what tracing means is left to the state.
    this.view.state.registerModelTracer(name);
    return;
  }
}
