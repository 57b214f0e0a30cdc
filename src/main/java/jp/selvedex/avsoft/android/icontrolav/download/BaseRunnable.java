package jp.selvedex.avsoft.android.icontrolav.download;

final class BaseRunnable implements Runnable {
  final DownloadXmlBase owner;

  BaseRunnable( final DownloadXmlBase owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    // The base class decides what an expired download means.
    owner.onTimeout();
  }
}
