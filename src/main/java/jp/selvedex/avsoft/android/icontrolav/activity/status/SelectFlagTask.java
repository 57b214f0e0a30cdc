package jp.selvedex.avsoft.android.icontrolav.activity.status;

/**
 * Forwards {@code selectFlag} to the view state.
 */
final class SelectFlagTask implements Runnable {
  /** private use outer reference. */
  final Fy14StatusView view;
  private final String name;
  private final boolean flag;

  SelectFlagTask(final Fy14StatusView v, final String n, final boolean f) {
    this.view = v;
    name = n;
    flag = f;
  }

  @Override
  public final void run() {
    // The selection flag for the named entry is set only when the task runs.
    this.view.state.setWaveAnimated(name, flag);
    return;
  }
}
