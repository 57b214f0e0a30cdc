/*
 * Calls DownloadXmlBase.release() from a posted runnable, so the release runs on the handler's
 * thread.
 */
package jp.selvedex.avsoft.android.icontrolav.download;

final class ReleaseRunnable implements Runnable {
  final DownloadXmlBase owner;

  ReleaseRunnable( final DownloadXmlBase owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    owner.release();
  }
}
