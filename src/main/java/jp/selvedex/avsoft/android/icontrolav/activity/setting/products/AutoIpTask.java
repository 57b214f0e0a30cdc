package jp.selvedex.avsoft.android.icontrolav.activity.setting.products;

import jp.selvedex.avsoft.android.icontrolav.common.Common.eSettingIpAddress;

final class AutoIpTask implements Runnable {
    final DeviceDetailActivity activity;

    AutoIpTask(final DeviceDetailActivity parentActivity) {
        activity = parentActivity;
    }

    @Override
    public final void run() {
        // Result code 0 means connected. Any other code shows an error dialog and sets the device
        // back to automatic addressing.
        final int res = activity.connectionManager.connect(activity.getConnectionType());
        int error = 1;
        // 接続成功時
        if (res == 0) {
            activity.onConnectSucceeded();

            activity.clearConnectionState();

            activity.applyIpAddressSetting();

            activity.refreshDetailView();
        } else {
            activity.onConnectFailed();

            // 結果コードをエラー種別に変換
            if (1 == res) {
                error = 1;
            } else {
                error = activity.toErrorType(res);
            }
            activity.showErrorDialog(error);

            // 接続先機器の IP アドレス設定を自動に戻す
            if (!activity.appMemory.descriptions) {
                activity.targetDevice.connectType = eSettingIpAddress.IP_ADDRESS_AUTO;
            } else {
                activity.targetDevice.ipAddressMode = eSettingIpAddress.IP_ADDRESS_AUTO;
            }
        }
    }

}
