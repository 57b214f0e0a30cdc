package jp.selvedex.avsoft.android.icontrolav.activity.status;

/**
 * Forwards {@code removeFlag} to the view state.
 */
final class RemoveFlagTask implements Runnable {
  /** private use outer reference. */
  final Fy14StatusView view;
  private final String name;
  private final boolean flag;

  RemoveFlagTask(final Fy14StatusView v, final String n, final boolean f) {
    this.view = v;
    name = n;
    flag = f;
  }

  @Override
  public final void run() {
    // Name and flag are forwarded as captured when the task was made.
    this.view.state.setModelHighlight(name, flag);
    return;
  }
}
