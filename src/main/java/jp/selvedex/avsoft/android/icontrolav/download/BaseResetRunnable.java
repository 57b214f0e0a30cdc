package jp.selvedex.avsoft.android.icontrolav.download;

final class BaseResetRunnable implements Runnable {
  final DownloadXmlBase owner;

  BaseResetRunnable( final DownloadXmlBase owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    // release() is overridden in subclasses, which also clear their singleton instance.
    owner.release();
  }
}
