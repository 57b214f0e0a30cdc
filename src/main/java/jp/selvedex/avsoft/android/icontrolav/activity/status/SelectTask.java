package jp.selvedex.avsoft.android.icontrolav.activity.status;

/**
 * Forwards {@code select} to the view state.
 */
final class SelectTask implements Runnable {
  /** private use outer reference. */
  final Fy14StatusView view;
  private final String name;

  SelectTask(final Fy14StatusView v, final String n) {
    this.view = v;
    name = n;
  }

  @Override
  public final void run() {
    // Selection by name takes effect only when the task runs.
    this.view.state.deselectModel(name);
    return;
  }
}
