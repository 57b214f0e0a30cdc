/*
 * Runnable that checks the result of connecting to the device shown in DeviceDetailActivity. On a
 * result of 0 it resets the screen state, applies the IP address setting and redraws the detail
 * views. On any other result it clears the market package, shows an error dialog and sets the
 * device's addressing mode back to automatic.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.setting.products;

import jp.selvedex.avsoft.android.icontrolav.common.Common.eSettingIpAddress;

final class AutoIpTask implements Runnable {
    final DeviceDetailActivity activity;

    AutoIpTask(final DeviceDetailActivity parentActivity) {
        activity = parentActivity;
    }

    @Override
    public final void run() {
        final int res = activity.communication.getConnectionState(activity.getDeviceTypeCode());
        int error = 1;
        // 接続成功時
        if (res == 0) {
            activity.onConnectSucceeded();

            DeviceDetailActivity.resetScreenState(activity);

            activity.applyIpAddressSetting();

            activity.refreshDetailViews();
        } else {
            // Any nonzero result is a failure. Code 1 becomes error type 1 directly; other codes
            // are converted by resolveErrorType.
            DeviceDetailActivity.clearMarketPackage(activity);

            // 結果コードをエラー種別に変換
            if (1 == res) {
                error = 1;
            } else {
                error = DeviceDetailActivity.resolveErrorType(activity, res);
            }
            DeviceDetailActivity.showErrorDialog(activity, error);

            // 接続先機器の IP アドレス設定を自動に戻す
            if (!activity.appMemory.demoMode) {
                // Demo mode keeps the addressing mode in ipAddressMode, otherwise in connectType.
                activity.deviceMemory.connectType = eSettingIpAddress.IP_ADDRESS_AUTO;
            } else {
                activity.deviceMemory.ipAddressMode = eSettingIpAddress.IP_ADDRESS_AUTO;
            }
        }
    }

}
