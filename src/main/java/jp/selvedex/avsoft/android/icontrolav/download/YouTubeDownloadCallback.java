/*
 * Runs when the YouTube download ends and moves its result into MemoryManager through
 * CheckVersionUp. On success it clears and drops the old movie info, then stores the XML text, a
 * copy of the parsed movie list and the download time. It then logs them, cancels the downloader
 * and marks youTubeStatus finished. Otherwise youTubeStatus goes back to waiting, so
 * startYouTubeCheck can retry.
 */
package jp.selvedex.avsoft.android.icontrolav.download;

import java.util.Calendar;

import jp.selvedex.avsoft.android.icontrolav.common.AppLog;

/**
 * YouTube XMLのダウンロード終了時の処理です
 */
final class YouTubeDownloadCallback implements CompletionListener {
    final CheckVersionUp checkVersionUp;
    
    YouTubeDownloadCallback(CheckVersionUp checkVersionUp) {
        this.checkVersionUp = checkVersionUp;
    }

    @Override
    public void completionListener() {
        if (DownloadXmlBase.eDownloadResult.DOWNLOAD_SUCCESS == this.checkVersionUp.youTubeDownloader.result) {
            // The previous info object is cleared and dropped before the new copy is stored.
            if (this.checkVersionUp.memory.youtubeInfo.info != null) {
                this.checkVersionUp.memory.youtubeInfo.info.clear();
                this.checkVersionUp.memory.youtubeInfo.info = null;
            }
            // One timestamp serves both downloadTime and the log line.
            Calendar calCurrent = Calendar.getInstance();
            // XMLをテキストとして保存しておく
            if (this.checkVersionUp.youTubeDownloader.xmlText != null) {
                this.checkVersionUp.memory.youtubeInfo.xmlText = new String(this.checkVersionUp.youTubeDownloader.xmlText);
            }
            // 解析結果をクラスとして保存しておく
            this.checkVersionUp.memory.youtubeInfo.info = this.checkVersionUp.youTubeDownloader.movieList.copy();
            // XMLのダウンロード日時を更新する
            this.checkVersionUp.memory.youtubeInfo.downloadTime = calCurrent.getTimeInMillis();
            // logInfo is called on the copy just stored, not on the downloader's list.
            this.checkVersionUp.memory.youtubeInfo.info.logInfo();
            AppLog.debug("CheckVerUp"
                 , "YouTube XML Downloaded date : "
                 + String.format("%d-%02d-%02d %02d:%02d:%02d"
                     , calCurrent.get(Calendar.YEAR)
                     , calCurrent.get(Calendar.MONTH) + 1
                     , calCurrent.get(Calendar.DAY_OF_MONTH)
                     , calCurrent.get(Calendar.HOUR_OF_DAY)
                     , calCurrent.get(Calendar.MINUTE)
                     , calCurrent.get(Calendar.SECOND)
                     )
                );
            // The downloader is told to stop only after its data has been copied out.
            this.checkVersionUp.youTubeDownloader.cancel(); 
            this.checkVersionUp.youTubeStatus = CheckVersionUp.eStatusCheckVersionUp.STATUS_CHECK_VU_FINISH_UPDATE;
        } else {
            // ダウンロードに失敗したのでリセット
            this.checkVersionUp.youTubeStatus = CheckVersionUp.eStatusCheckVersionUp.STATUS_CHECK_VU_WAIT_DOWNLOADING;
        }    
        // The listener is called after success and after failure alike, once youTubeStatus is set,
        // so it can read that field to tell which happened.
        if (this.checkVersionUp.listener != null) {
            this.checkVersionUp.listener.onFinished();
        }
    }
}
