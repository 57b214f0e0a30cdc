package jp.selvedex.avsoft.android.icontrolav.activity.status;

/**
 * Forwards {@code moveToCamera} to the view state.
 */
final class CameraMoveTask implements Runnable {
  /** private use outer reference. */
  final Fy14StatusView view;
  private final String name;

  CameraMoveTask(final Fy14StatusView v, final String n) {
    this.view = v;
    name = n;
  }

  @Override
  public final void run() {
    // The name is forwarded unchanged when the task runs.
    this.view.state.moveToCamera(name);
    return;
  }
}
