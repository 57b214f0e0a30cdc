/*
 * Runs one URL fetch on its own DownloadThread, which the constructor creates and starts along
 * with a Handler bound to that thread's looper. The fetched bytes, charset name and success flags
 * are left in public fields for the ResponseListener to read. cancel() marks the task and asks the
 * thread to release itself.
 */
package jp.selvedex.avsoft.android.icontrolav.download;

import android.os.Handler;

public final class DownloadTask {
  /**
   * Set by the creator; LoadRunnable stores the URL's list position here so results can be matched
   * back.
   */
  public int index = 0;
  public byte[] data = null;
  public boolean succeeded = false;
  public boolean done = false;
  public String charsetName = null;
  protected int contentLength = 0;
  protected int bytesRead = 0;

  boolean cancelled = false;
  DownloadThread task = null;
  Handler handler = null;

  DownloadTask Self = null;

  static int counter = 0;
  static int defaultTimeout = 60000;

  public DownloadTask() {
    Self = this;
    task = new DownloadThread(this, "URLConnectionForDL");
    task.start();
    handler = new Handler(task.getLooper());
    this.cancelled = false;
  }

  public final void cancel() {
    cancelled = true;

    if( task != null ) {
      task.postRelease();
    }
  }

  public final void fetch(String url, ResponseListener callback) {
    if( task != null ) {
      task.request(url, callback);
    }
  }


  /**
   * Called by the thread's release; after it the task posts nothing more.
   */
  final void releaseHandler() {
    handler = null;
  }

  final void releaseThread() {
    task = null;
  }
}
