package jp.selvedex.avsoft.android.icontrolav.download;

final class BaseCallbackRunnable implements Runnable {
  final BaseCallback owner;

  BaseCallbackRunnable( final BaseCallback callback ) {
    owner = callback;
  }

  @Override
  public final void run() {
    // Runs on the base handler, the same one used by stop and timeout.
    owner.owner.onResponse();
  }
}
