/*
 * Reacts to mode changes of the activity's sensor session and to single status bytes, restarting,
 * finishing or readying the activity and toggling its unavailable state.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

/**
 * 各種イベントリスナのクラス
 */
final class SoundExpEventListener implements SoundModeListener {
    private final SoundExpActivity activity;

    /**
     * コンストラクタ
     * @param activity SoundExpActivity
     */
    SoundExpEventListener(SoundExpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onModeChanged(SoundSettingMode mode, boolean available) {
        // Events for any mode other than the activity's sensor session are ignored.
        if (mode != activity.sensorSession) {
            return;
        }
        // Unavailable: a running activity restarts the mode, otherwise the activity finishes.
        // Available while running: clearRunning is called before onSessionReady; available while
        // not running does nothing.
        if (!available) {
            if (activity.running) {
                mode.start();
            } else {
                activity.finish();
            }
        } else if (activity.running) {
            SoundExpActivity.clearRunning(activity);
            SoundExpActivity.onSessionReady(activity);
        }
    }
    @Override
    public void onByteReceived(byte value) {
        // One byte value marks the screen unavailable, stops the physics objects and shows the
        // unavailable dialog; any other byte clears the flag.
        if (value == 0x0C) {
            activity.unavailable = true;
            SoundExpActivity.stopPhysics(activity, activity.physicsObjects);
            activity.showDialog(SoundExpActivity.DIALOG_UNAVAILABLE);
        } else {
            activity.unavailable = false;
        }
    }
}
