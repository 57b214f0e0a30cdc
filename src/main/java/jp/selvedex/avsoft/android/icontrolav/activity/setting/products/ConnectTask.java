/*
 * Runnable that switches SelectProductActivity to its device list, then reads the connection state
 * and reports a failure with an error dialog.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.setting.products;

final class ConnectTask implements Runnable {
    final SelectProductActivity activity;

    ConnectTask(final SelectProductActivity parentActivity) {
        activity = parentActivity;
    }

    @Override
    public void run() {
        activity.changeToDeviceListView(true);

        final int res = activity.communication.getConnectionState(activity.getConnectionType());
        int error = 1;
        // 結果が0でも3でもない場合はエラー表示
        if (res != 0 && 3 != res) {
            activity.onConnectFailed();

            if (1 == res) {
                error = 1;
            } else if (2 == res) {
                error = 2;
            } else {
                error = activity.toErrorType(res);
            }
            activity.showErrorDialog(error);
        }
    }
}
