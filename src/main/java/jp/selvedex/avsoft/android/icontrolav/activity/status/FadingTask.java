package jp.selvedex.avsoft.android.icontrolav.activity.status;

/**
 * Forwards {@code setModelFading} to the view state.
 */
final class FadingTask implements Runnable {
  /** private use outer reference. */
  final Fy14StatusView view;
  private final String name;
  private final boolean flag;

  /**
   * Holds name and flag until run, so the state is touched only by whoever runs it.
   */
  FadingTask(final Fy14StatusView v, final String n, final boolean f) {
    this.view = v;
    name = n;
    flag = f;
  }

  @Override
  public final void run() {
    this.view.state.setModelFading(name, flag);
    return;
  }
}
