/*
 * Runs when the BasicInfo download ends and moves its result into the shared memory store held by
 * CheckVersionUp. On success it stores the raw XML text, a copy of the parsed info and the
 * download time, and then sets versionStatus to finished. startBasicInfoCheck later reads that
 * time to skip repeat downloads within seven days. Any other result sets versionStatus back to
 * waiting, so a later check can retry.
 */
package jp.selvedex.avsoft.android.icontrolav.download;

import java.util.Calendar;

import jp.selvedex.avsoft.android.icontrolav.common.AppLog;

/**
 * BasicInfo XMLのダウンロード終了時の処理です
 */
final class BasicInfoDownloadCallback implements CompletionListener
{
    final CheckVersionUp checkVersionUp;
    
    BasicInfoDownloadCallback(CheckVersionUp checkVersionUp) {
        this.checkVersionUp = checkVersionUp;
    }

    @Override
    public void completionListener() {
        // Reads the result the downloader set before calling back. Network errors, timeouts and
        // failures all take the else branch.
        if (DownloadXmlBase.eDownloadResult.DOWNLOAD_SUCCESS == this.checkVersionUp.basicInfoDownloader.result) {
            this.checkVersionUp.memory.avrBasicInfo.info = null;

            // One timestamp is taken and used for both downloadTime and the log line, so the two
            // match.
            Calendar calCurrent = Calendar.getInstance();
            // XMLをテキストとして保存しておく
            if (this.checkVersionUp.basicInfoDownloader.xmlText != null) {
                this.checkVersionUp.memory.avrBasicInfo.xmlText = new String(this.checkVersionUp.basicInfoDownloader.xmlText);
            }
            // BasicInfoをクラスとして保存しておく
            this.checkVersionUp.memory.avrBasicInfo.info = this.checkVersionUp.basicInfoDownloader.basicInfo.copy();
            // XMLのダウンロード日時を更新する
            this.checkVersionUp.memory.avrBasicInfo.downloadTime = calCurrent.getTimeInMillis();
            AppLog.debug("CheckVerUp"
                 , "FY14 AVR BasicInfo XML Downloaded date : "
                 + String.format("%d-%02d-%02d %02d:%02d:%02d"
                     , calCurrent.get(Calendar.YEAR)
                     , calCurrent.get(Calendar.MONTH) + 1
                     , calCurrent.get(Calendar.DAY_OF_MONTH)
                     , calCurrent.get(Calendar.HOUR_OF_DAY)
                     , calCurrent.get(Calendar.MINUTE)
                     , calCurrent.get(Calendar.SECOND)
                     )
                );
            // Once the data is copied, the downloader is told to stop; cancel posts a stop task to
            // its handler thread.
            this.checkVersionUp.basicInfoDownloader.cancel();
            this.checkVersionUp.versionStatus = CheckVersionUp.eStatusCheckVersionUp.STATUS_CHECK_VU_FINISH_UPDATE;
        } else {
            // ダウンロードに失敗したのでリセット
            this.checkVersionUp.versionStatus = CheckVersionUp.eStatusCheckVersionUp.STATUS_CHECK_VU_WAIT_DOWNLOADING;
        }
    }
}
