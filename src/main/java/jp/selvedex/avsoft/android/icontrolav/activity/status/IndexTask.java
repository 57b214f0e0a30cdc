package jp.selvedex.avsoft.android.icontrolav.activity.status;

/**
 * Forwards {@code index} to the view state.
 */
final class IndexTask implements Runnable {
  /** private use outer reference. */
  final Fy14StatusView view;
  private final int value;

  IndexTask(final Fy14StatusView v, final int i) {
    this.view = v;
    value = i;
  }

  @Override
  public final void run() {
    // The index passes through without any check.
    this.view.state.setVolumeLevel(value);
    return;
  }
}
