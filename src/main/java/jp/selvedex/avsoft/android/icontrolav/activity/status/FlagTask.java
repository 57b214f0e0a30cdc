package jp.selvedex.avsoft.android.icontrolav.activity.status;

/**
 * Forwards {@code flag} to the view state.
 */
final class FlagTask implements Runnable {
  /** private use outer reference. */
  final Fy14StatusView view;
  private final boolean flag;

  FlagTask(final Fy14StatusView v, final boolean f) {
    this.view = v;
    flag = f;
  }

  @Override
  public final void run() {
    // Takes no name, unlike the named flag tasks, and passes the flag unchanged.
    this.view.state.setWavesEnabled(flag);
    return;
  }
}
