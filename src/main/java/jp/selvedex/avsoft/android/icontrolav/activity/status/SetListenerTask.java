package jp.selvedex.avsoft.android.icontrolav.activity.status;

/**
 * Sets the frame rate listener on the view and its state.
 */
final class SetListenerTask implements Runnable {
  /** private use outer reference. */
  final Fy14StatusView view;
  private final FpsListener listener;

  SetListenerTask(final Fy14StatusView v, final FpsListener l) {
    this.view = v;
    listener = l;
  }

  @Override
  public final void run() {
    // View and state get the same listener together; null stops the renderer's fps callbacks.
    this.view.listener = listener;
    this.view.state.listener = listener;
    return;
  }
}
