/*
 * Completion callback that calls onConnectionRestored on SelectProductActivity when the
 * communication layer reports the operation finished, the same as ConnectCallback.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.setting.products;

import jp.selvedex.avsoft.android.icontrolav.communication.SimpleCallback;

final class ReconnectCallback implements SimpleCallback {
    final SelectProductActivity activity;

    ReconnectCallback(final SelectProductActivity parentActivity) {
        activity = parentActivity;
    }

    @Override
    public final void onComplete() {
        activity.onConnectionRestored();
    }

}
