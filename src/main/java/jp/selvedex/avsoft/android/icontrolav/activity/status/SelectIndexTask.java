package jp.selvedex.avsoft.android.icontrolav.activity.status;

/**
 * Forwards {@code selectIndex} to the view state.
 */
final class SelectIndexTask implements Runnable {
  /** private use outer reference. */
  final Fy14StatusView view;
  private final String name;
  private final int value;

  SelectIndexTask(final Fy14StatusView v, final String n, final int i) {
    this.view = v;
    name = n;
    value = i;
  }

  @Override
  public final void run() {
    // Name and index go through as given; no range check happens here.
    this.view.state.setWaveVolume(name, value);
    return;
  }
}
