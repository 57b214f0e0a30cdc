/*
 * Runnable that shows the device list and reads the connection state. On any nonzero result it
 * clears the row selection, reports the failure and shows an error dialog.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.setting.products;

final class RetryConnectTask implements Runnable {
    final SelectProductActivity activity;

    RetryConnectTask(final SelectProductActivity parentActivity) {
        activity = parentActivity;
    }

    @Override
    public final void run() {
        activity.changeToDeviceListView(true);

        final int res = activity.communication.getConnectionState(activity.getConnectionType());
        int error = 1;
        // 接続失敗時
        if (res != 0) {

            activity.markSelected(null);

            activity.onConnectFailed();

            // Code 1 maps to error type 1, and other codes go through toErrorType. Unlike
            // ConnectTask, a result of 3 counts as a failure here.
            if (1 == res) {
                error = 1;
            } else {
                error = activity.toErrorType(res);
            }
            activity.showErrorDialog(error);
        }
    }
}
