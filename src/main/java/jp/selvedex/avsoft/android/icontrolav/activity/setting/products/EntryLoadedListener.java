/*
 * Download result listener that forwards each DeviceInfo it receives to DeviceDetailActivity
 * through the static deliverDeviceInfo, where the loaded entry is handled.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.setting.products;

import jp.selvedex.avsoft.android.icontrolav.download.DownloadResultListener;
import jp.selvedex.avsoft.android.icontrolav.memory.device.DeviceInfo;

final class EntryLoadedListener implements DownloadResultListener {
    final DeviceDetailActivity activity;

    EntryLoadedListener(final DeviceDetailActivity parentActivity) {
        activity = parentActivity;
    }

    @Override
    public final void onResult(final DeviceInfo info) {
        DeviceDetailActivity.deliverDeviceInfo(activity, info);
    }
}
