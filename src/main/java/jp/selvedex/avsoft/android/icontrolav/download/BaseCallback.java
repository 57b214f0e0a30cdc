/*
 * Relays a finished DownloadTask to a DownloadXmlBase by posting a ResponseRunnable onto the
 * owner's handler, which then calls owner.onResponse().
 */
package jp.selvedex.avsoft.android.icontrolav.download;

final class BaseCallback implements ResponseListener {
  final DownloadXmlBase owner;

  BaseCallback( final DownloadXmlBase owner) {
    this.owner = owner;
  }

  @Override
  public final void onResult(final DownloadTask callback) {
    // With no handler the response is dropped, and the task argument itself is never read.
    if( owner.handler != null) {
      ResponseRunnable temp = new ResponseRunnable(BaseCallback.this);
      owner.handler.post(temp);
    }
  }
}
