/*
 * Runs DownloadXmlBase.onResponse() on the handler thread after BaseCallback posts it.
 */
package jp.selvedex.avsoft.android.icontrolav.download;

final class ResponseRunnable implements Runnable {
  final BaseCallback owner;

  ResponseRunnable( final BaseCallback callback ) {
    owner = callback;
  }

  @Override
  public final void run() {
    owner.owner.onResponse();
  }
}
