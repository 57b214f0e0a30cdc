package jp.selvedex.avsoft.android.icontrolav.activity.status;

/**
 * Forwards {@code nameIndex} to the view state.
 */
final class NameIndexTask implements Runnable {
  /** private use outer reference. */
  final Fy14StatusView view;
  private final String name;
  private final int value;

  NameIndexTask(final Fy14StatusView v, final String n, final int i) {
    this.view = v;
    name = n;
    value = i;
  }

  @Override
  public final void run() {
    // Name and index are forwarded as captured at construction.
    this.view.state.setSpeakerRole(name, value);
    return;
  }
}
