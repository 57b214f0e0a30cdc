/*
 * Runnable that shows a one-button OK dialog through the activity's dialogManager, using its
 * stored dialogTitle and dialogMessage.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.setting.products;

final class SendOkTask implements Runnable {
    final DeviceDetailActivity activity;

    SendOkTask(final DeviceDetailActivity parentActivity) {
        activity = parentActivity;
    }

    @Override
    public final void run() {
        activity.dialogManager.showOneButtonDialog(0, activity.dialogTitle, activity.dialogMessage, "OK");
    }

}
