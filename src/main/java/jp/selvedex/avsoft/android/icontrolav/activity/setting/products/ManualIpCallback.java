package jp.selvedex.avsoft.android.icontrolav.activity.setting.products;

import jp.selvedex.avsoft.android.icontrolav.communication.SimpleCallback;

/**
 * Runs when the reconnect started by ManualIpTask completes, and returns control to the activity.
 */
final class ManualIpCallback implements SimpleCallback {
    final ManualIpTask owner;

    ManualIpCallback(final ManualIpTask ownerTask) {
        owner = ownerTask;
    }

    @Override
    public final void onComplete() {
        owner.activity.runAutoIp();
    }

}
