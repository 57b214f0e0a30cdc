/*
 * Fetches the movie list XML as a lazily created singleton on top of DownloadXmlBase, parsing the
 * body into a YouTubeInfo and keeping a UTF-8 copy of the text. A parse that yields no date marks
 * the download as a data error instead of a success. Failure and release clear the list before
 * dropping it.
 */
package jp.selvedex.avsoft.android.icontrolav.download;

import java.io.UnsupportedEncodingException;

import jp.selvedex.avsoft.android.icontrolav.common.AppLog;
import jp.selvedex.avsoft.android.icontrolav.memory.XML.YouTubeInfo;

public final class YouTubeUrlDownload extends DownloadXmlBase {
  // 唯一のインスタンスです
  private static YouTubeUrlDownload instance = null;
  public YouTubeInfo movieList = null;
  public String xmlText = null;

  public YouTubeUrlDownload() {
    super("DownloadYouTubeUrl", "http://update.example/avr/fy14avr/FY14MovieList.xml", "YouTube URL");
  }

  public static YouTubeUrlDownload getInstance() {
    if (YouTubeUrlDownload.instance == null) {
      YouTubeUrlDownload.instance = new YouTubeUrlDownload();
    }
    return YouTubeUrlDownload.instance;
  }

  @Override
  protected final void onSuccess() {
    // The previous list is cleared before being replaced, and onFailure() and release() do the
    // same.
    if( this.movieList != null ) {
      this.movieList.clear();
    }
    this.movieList = null;
    this.xmlText = null;
    this.movieList = new YouTubeInfo();
    this.movieList.parse( this.request.data );
    // A null date is the only check on the parsed content; in that case xmlText stays null and the
    // result is DOWNLOAD_ERROR_DATA.
    if( this.movieList.date == null ) {
      this.result = eDownloadResult.DOWNLOAD_ERROR_DATA;
      AppLog.debug("Download", "Download Error Data!! (YouTube URL)");
    } else {

      try {
        this.xmlText = new String(this.request.data, "UTF-8");
      } catch (UnsupportedEncodingException e) { }

      this.result = eDownloadResult.DOWNLOAD_SUCCESS;
      AppLog.debug("Download", "Download Success!! (YouTube URL)");
    }
  }

  @Override
  protected final void onFailure() {
    if( this.movieList != null ) {
      this.movieList.clear();
    }
    this.movieList = null;
    this.xmlText = null;
  }

  @Override
  protected final void release() {
    super.release();
    if( this.movieList != null ) {
      this.movieList.clear();
    }
    this.movieList = null;
    this.xmlText = null;
    // Clearing the static field makes getInstance() create a fresh object next time.
    YouTubeUrlDownload.instance = null;
  }
}
