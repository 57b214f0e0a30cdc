package jp.selvedex.avsoft.android.icontrolav.activity.status;

/**
 * Forwards {@code offset} to the view state.
 */
final class OffsetTask implements Runnable {
  /** private use outer reference. */
  final Fy14StatusView view;
  private final int value;

  OffsetTask(final Fy14StatusView v, final int i) {
    this.view = v;
    value = i;
  }

  @Override
  public final void run() {
    // The offset value is passed unchanged when the task runs.
    this.view.state.setCylinderState(value);
    return;
  }
}
