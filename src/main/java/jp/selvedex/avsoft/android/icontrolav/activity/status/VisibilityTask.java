package jp.selvedex.avsoft.android.icontrolav.activity.status;

/**
 * Forwards {@code setModelVisible} to the view state.
 */
final class VisibilityTask implements Runnable {
  /** private use outer reference. */
  final Fy14StatusView view;
  private final String name;
  private final boolean flag;

  VisibilityTask(final Fy14StatusView v, final String n, final boolean f) {
    this.view = v;
    name = n;
    flag = f;
  }

  @Override
  public final void run() {
    // Visibility of the named entry changes only when the task runs.
    this.view.state.setModelVisible(name, flag);
    return;
  }
}
