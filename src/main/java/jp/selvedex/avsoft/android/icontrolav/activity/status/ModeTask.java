package jp.selvedex.avsoft.android.icontrolav.activity.status;

/**
 * Forwards {@code mode} to the view state.
 */
final class ModeTask implements Runnable {
  /** private use outer reference. */
  final Fy14StatusView view;
  private final int value;

  ModeTask(final Fy14StatusView v, final int i) {
    this.view = v;
    value = i;
  }

  @Override
  public final void run() {
    // The mode number is passed unchanged; its meaning is defined by the state.
    this.view.state.setActiveState(value);
    return;
  }
}
