/*
 * Reacts to system broadcasts for the activity. Screen off enters sleep and shutdown enters
 * background. Screen on or a Wi-Fi network state change runs the activity's stopCallback: at once
 * if a network is available, otherwise five seconds later.
 */
package jp.selvedex.avsoft.android.icontrolav.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

final class ScreenStateReceiver extends BroadcastReceiver {
    final BaseActivity activity;

    ScreenStateReceiver(BaseActivity _activity) {
        activity = _activity;
    }

    /**
     * Removing before posting leaves one delayed run queued, so a burst of broadcasts restarts the
     * 5000 ms wait; the delayed run does not recheck the network.
     */
    private void postOrRun(Runnable callback) {
        if (this.activity.isNetworkAvailable())
            callback.run();
        else {
            this.activity.getHandler().removeCallbacks(callback);
            this.activity.getHandler().postDelayed(callback, 5000);
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent, or one with no action, is ignored.
        String action = intent == null ? null : intent.getAction();
        if (action != null) {
            if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                activity.enterSleep();
            }
            else if (action.equals(Intent.ACTION_SCREEN_ON)) {
                postOrRun(activity.stopCallback);
            }
            else if (action.equals(Intent.ACTION_SHUTDOWN)) {
                activity.enterBackground();
            }
            else if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                postOrRun(activity.stopCallback);
            }
        }
    }
}
