package jp.selvedex.avsoft.android.icontrolav.activity.status;

/**
 * Forwards {@code setHeightLevel} to the view state.
 */
final class HeightLevelTask implements Runnable {
  /** private use outer reference. */
  final Fy14StatusView view;
  private final int value;

  HeightLevelTask(final Fy14StatusView v, final int i) {
    this.view = v;
    value = i;
  }

  @Override
  public final void run() {
    // The height level is passed unchanged when the task runs.
    this.view.state.setHeightLevel(value);
    return;
  }
}
