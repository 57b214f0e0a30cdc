/*
 * Calls DownloadXmlBase.startRequest() from a posted runnable, so the request starts on the
 * handler's thread.
 */
package jp.selvedex.avsoft.android.icontrolav.download;

final class StartRequestRunnable implements Runnable {
  final DownloadXmlBase owner;

  StartRequestRunnable( final DownloadXmlBase owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    owner.startRequest();

  }
}
