/*
 * Completion callback that receives the DownloadTask whose fetch has finished.
 */
package jp.selvedex.avsoft.android.icontrolav.download;

public interface ResponseListener {
  public void onResult(DownloadTask callback);
}
