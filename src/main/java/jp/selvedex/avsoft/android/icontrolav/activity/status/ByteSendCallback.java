package jp.selvedex.avsoft.android.icontrolav.activity.status;

import jp.selvedex.avsoft.android.icontrolav.common.EqSettings;
import jp.selvedex.avsoft.android.icontrolav.common.QueuedCommand;

/**
 * byte を受けて最初のチャンネルへ送信します.
 */
final class ByteSendCallback extends QueuedCommand {

    /**
     * メソッド発行対象のアクティビティ.
     */
    final Fy14StatusActivity activity;

    /**
     * インスタンスを生成します.
     * 
     * @param view 送信対象アクティビティ
     */
    ByteSendCallback(final Fy14StatusActivity view) {
        this.activity = view;
    }

    /**
     * キューを操作して送信します.
     * 
     * @param value byte
     */
    @Override
    public final void onMcaccMemoryChanged(final byte value) {
        this.getQueue().proceed();
        this.setResult(1);
        // Index 0 is read without a length check, so EqSettings.channelNames must hold at least
        // one entry.
        Fy14StatusActivity.getCommandManager().getMcaccSpeakerDistance(value, EqSettings.channelNames[0]);
    }
}
