package jp.selvedex.avsoft.android.icontrolav.activity.setting.products;

import jp.selvedex.avsoft.android.icontrolav.common.Common.eSettingIpAddress;
import jp.selvedex.avsoft.android.icontrolav.communication.SimpleCallback;

/**
 * Switches the target device to manual addressing, then reconnects it: the connect drops the old
 * link and connects at the manual address. The activity checks the result in runAutoIp.
 */
final class ManualIpTask implements Runnable {
    final DeviceDetailActivity activity;

    ManualIpTask(final DeviceDetailActivity parentActivity) {
        activity = parentActivity;
    }

    @Override
    public final void run() {
        DeviceDetailActivity.resetScreenState(activity);

        // マニュアル接続
        if (!activity.appMemory.demoMode) {
            activity.deviceMemory.connectType = eSettingIpAddress.IP_ADDRESS_MANUAL;
        } else {
            activity.deviceMemory.ipAddressMode = eSettingIpAddress.IP_ADDRESS_MANUAL;
        }

        // 切断完了時のコールバック
        final SimpleCallback destroyCallback = new ManualIpCallback(this);

        // 接続を切断する
        activity.communication.connectWithCallback(activity.getDeviceTypeCode(), destroyCallback);
    }

}
