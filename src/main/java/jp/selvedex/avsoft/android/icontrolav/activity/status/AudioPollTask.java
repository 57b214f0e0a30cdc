/*
 * Runnable that asks the command manager for the audio status; StatusCommandListener posts it one
 * second after each audio status update.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

/**
 * ステータス表示中のオーディオステータス定期取得.
 */
final class AudioPollTask implements Runnable {
    final StatusCommandListener activity;

    AudioPollTask(final StatusCommandListener activity_p) {
        super();
        this.activity = activity_p;
    }

    @Override
    public void run() {
        Fy14StatusActivity.getCommandManager().getAudioStatus();
    }
}
