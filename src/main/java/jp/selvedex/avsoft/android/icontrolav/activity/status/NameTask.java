package jp.selvedex.avsoft.android.icontrolav.activity.status;

/**
 * Forwards {@code name} to the view state.
 */
final class NameTask implements Runnable {
  /** private use outer reference. */
  final Fy14StatusView view;
  private final String name;

  NameTask(final Fy14StatusView v, final String n) {
    this.view = v;
    name = n;
  }

  @Override
  public final void run() {
    // The name is forwarded unchanged when the task runs.
    this.view.state.selectModel(name);
    return;
  }
}
