/*
 * Connects communication start and stop events to the activity: a start reloads settings through
 * onSettingsChanged, and a stop shows the network error dialog.
 */
package jp.selvedex.avsoft.android.icontrolav.activity;

import jp.selvedex.avsoft.android.icontrolav.communication.StartStopListener;

final class CommunicationCallback implements StartStopListener {
    final BaseActivity activity;

    CommunicationCallback(BaseActivity _activity) {
        activity = _activity;
    }

    @Override
    public final void onStart() {
        activity.onSettingsChanged();
    }

    @Override
    public final void onStop() {
        activity.showNetworkErrorDialog();
    }
}
