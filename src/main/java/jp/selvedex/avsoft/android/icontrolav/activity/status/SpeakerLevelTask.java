package jp.selvedex.avsoft.android.icontrolav.activity.status;

/**
 * Forwards {@code setSpeakerLevel} to the view state.
 */
final class SpeakerLevelTask implements Runnable {
  /** private use outer reference. */
  final Fy14StatusView view;
  private final String name;
  private final int value;

  SpeakerLevelTask(final Fy14StatusView v, final String n, final int i) {
    this.view = v;
    name = n;
    value = i;
  }

  @Override
  public final void run() {
    // Name and level are forwarded as captured at construction.
    this.view.state.setSpeakerLevel(name, value);
    return;
  }
}
