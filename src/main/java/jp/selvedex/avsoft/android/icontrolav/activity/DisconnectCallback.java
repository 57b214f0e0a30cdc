/*
 * After a disconnect finishes, onComplete hands the stored activity to BaseActivity.openPortal,
 * the only thing this callback does.
 */
package jp.selvedex.avsoft.android.icontrolav.activity;

import jp.selvedex.avsoft.android.icontrolav.communication.SimpleCallback;

final class DisconnectCallback
implements SimpleCallback {
    final BaseActivity activity;

    DisconnectCallback(BaseActivity _activity) {
        activity = _activity;
    }

    @Override
    public final void onComplete() {
        BaseActivity.openPortal(activity);
    }
}
