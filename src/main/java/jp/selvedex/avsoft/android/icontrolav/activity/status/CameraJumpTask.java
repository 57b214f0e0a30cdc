package jp.selvedex.avsoft.android.icontrolav.activity.status;

/**
 * Forwards {@code jumpToCamera} to the view state.
 */
final class CameraJumpTask implements Runnable {
  /** private use outer reference. */
  final Fy14StatusView view;
  private final String name;

  CameraJumpTask(final Fy14StatusView v, final String n) {
    this.view = v;
    name = n;
  }

  @Override
  public final void run() {
    // The camera jump takes effect only when the task runs.
    this.view.state.jumpToCamera(name);
    return;
  }
}
