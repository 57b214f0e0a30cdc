/*
 * Calls DownloadXmlBase.onTimeout() when run; BaseStopRunnable removes it from the handler on
 * stop.
 */
package jp.selvedex.avsoft.android.icontrolav.download;

final class TimeoutRunnable implements Runnable {
  final DownloadXmlBase owner;

  TimeoutRunnable( final DownloadXmlBase owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    owner.onTimeout();
  }
}
