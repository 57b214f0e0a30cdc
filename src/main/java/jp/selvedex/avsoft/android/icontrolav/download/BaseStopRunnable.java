/*
 * Stops a DownloadXmlBase download on its handler thread. It returns the owner to not-running and
 * not-executed, then calls onFailure() so subclasses drop their data.
 */
package jp.selvedex.avsoft.android.icontrolav.download;

final class BaseStopRunnable implements Runnable {

  final DownloadXmlBase owner;

  BaseStopRunnable( final DownloadXmlBase owner ) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    // Removed first so a pending timeout cannot fire after the stop.
    owner.handler.removeCallbacks( owner.timeoutRunnable );
    if( owner.request != null ) {
      owner.request.cancel();
      owner.request = null;
    }
    owner.callback = null;
    owner.clearTimedOut();
    owner.status = DownloadXmlBase.eDownloadStatus.DOWNLOAD_NOT_RUNNING;
    owner.result = DownloadXmlBase.eDownloadResult.DOWNLOAD_NOT_EXECUTE;
    owner.onFailure();
  }
}
