package jp.selvedex.avsoft.android.icontrolav.activity.status;

/** Receives frame rate updates. */
public interface FpsListener extends StatusListener {

  /**
   * Called when fps was updated.
   * @param fps frames per second.
   */
  public void onFpsChanged(final float fps);
}
