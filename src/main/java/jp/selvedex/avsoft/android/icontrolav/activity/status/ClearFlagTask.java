package jp.selvedex.avsoft.android.icontrolav.activity.status;

/**
 * Forwards {@code clearFlag} to the view state.
 */
final class ClearFlagTask implements Runnable {
  /** private use outer reference. */
  final Fy14StatusView view;
  private final String name;
  private final boolean flag;

  /**
   * Arguments are fixed at construction; the state call happens later, when run is invoked.
   */
  ClearFlagTask(final Fy14StatusView v, final String n, final boolean f) {
    this.view = v;
    name = n;
    flag = f;
  }

  @Override
  public final void run() {
    this.view.state.setModelDepthTest(name, flag);
    return;
  }
}
