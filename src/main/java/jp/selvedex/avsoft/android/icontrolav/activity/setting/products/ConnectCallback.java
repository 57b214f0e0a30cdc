/*
 * Completion callback for the communication layer that, once an operation finishes, hands control
 * back to SelectProductActivity through onConnectionRestored.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.setting.products;

import jp.selvedex.avsoft.android.icontrolav.communication.SimpleCallback;

final class ConnectCallback implements SimpleCallback {
    final SelectProductActivity activity;

    ConnectCallback(final SelectProductActivity parentActivity) {
        activity = parentActivity;
    }

    @Override
    public final void onComplete() {
        activity.onConnectionRestored();
    }
}
