package jp.selvedex.avsoft.android.icontrolav.download;

import jp.selvedex.avsoft.android.icontrolav.memory.device.DeviceInfo;

/**
 * コールバック関数です。ダウンロード結果を通知するときに使用します。
 */
public interface DownloadResultListener {
    /**
     * イベントでコールバックされる関数です
     */
    void onResult(DeviceInfo info);
}
