package jp.selvedex.avsoft.android.icontrolav.activity.status;

/**
 * Forwards {@code selectAll} to the view state.
 */
final class SelectAllTask implements Runnable {
  /** private use outer reference. */
  final Fy14StatusView view;
  private final boolean flag;

  SelectAllTask(final Fy14StatusView v, final boolean f) {
    this.view = v;
    flag = f;
  }

  @Override
  public final void run() {
    // Selection of every entry is set in one call when run executes.
    this.view.state.setCylinderEnabled(flag);
    return;
  }
}
