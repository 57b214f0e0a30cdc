package jp.selvedex.avsoft.android.icontrolav.activity.status;

/**
 * Forwards {@code setSpeakerCount} to the view state.
 */
final class SpeakerCountTask implements Runnable {
  /** private use outer reference. */
  final Fy14StatusView view;
  private final int value;

  SpeakerCountTask(final Fy14StatusView v, final int i) {
    this.view = v;
    value = i;
  }

  @Override
  public final void run() {
    // The count passes through without any check.
    this.view.state.setSpeakerCount(value);
    return;
  }
}
