/*
 * Wakes the app from sleep. It first drops any queued copy of itself. Then, only while the stored
 * status is sleep and the screen is on, it calls updateAppStatus(true) and onSleepOff; otherwise
 * it does nothing and does not reschedule.
 */
package jp.selvedex.avsoft.android.icontrolav.activity;

import jp.selvedex.avsoft.android.icontrolav.common.Common;
import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;

final class SleepCheckTask
implements Runnable {
    final BaseActivity activity;

    SleepCheckTask(BaseActivity _activity) {
        activity = _activity;
    }

    @Override
    public final void run() {
        activity.getHandler().removeCallbacks(this);
        if (MemoryManager.getInstance().appStatus == Common.eAppStatus.APL_STATUS_SLEEP && activity.isScreenOn()) {
            BaseActivity.updateAppStatus(true);
            activity.onSleepOff();
        }
    }
}
