package jp.selvedex.avsoft.android.icontrolav.activity.setting.products;

import jp.selvedex.avsoft.android.icontrolav.common.Common.eSettingIpAddress;
import jp.selvedex.avsoft.android.icontrolav.communication.SimpleCallback;

/**
 * Switches the target device to manual addressing, then disconnects. The activity continues in
 * onDisconnectFinished.
 */
final class ManualIpTask implements Runnable {
    final DeviceDetailActivity activity;

    ManualIpTask(final DeviceDetailActivity parentActivity) {
        activity = parentActivity;
    }

    @Override
    public final void run() {
        activity.clearConnectionState();

        // マニュアル接続
        if (!activity.appMemory.descriptions) {
            activity.targetDevice.connectType = eSettingIpAddress.IP_ADDRESS_MANUAL;
        } else {
            activity.targetDevice.ipAddressMode = eSettingIpAddress.IP_ADDRESS_MANUAL;
        }

        // 切断完了時のコールバック
        final SimpleCallback destroyCallback = new ManualIpCallback(this);

        // 接続を切断する
        activity.connectionManager.disconnect(activity.getConnectionType(), destroyCallback);
    }

}
