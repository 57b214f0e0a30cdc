/*
 * Steps through EqSettings.channelNames with one distance request per reply. Each reply reads the
 * stored result as the next index and requests that channel with the reply's command byte. It then
 * stores the index plus one, and the queue proceeds once the index reaches the array length.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

import jp.selvedex.avsoft.android.icontrolav.common.EqSettings;
import jp.selvedex.avsoft.android.icontrolav.common.QueuedCommand;

/**
 * インデクス付き送信コマンドの戻りを処理します.
 */
final class IndexedSendCallback extends QueuedCommand {

    /**
     * メソッド発行対象のアクティビティ.
     */
    final Fy14StatusActivity activity;

    /**
     * インスタンスを生成します.
     * 
     * @param view 送信対象アクティビティ
     */
    IndexedSendCallback(final Fy14StatusActivity view) {
        this.activity = view;
    }

    /**
     * 結果をうけて送信します.
     * 
     * @param cmd コマンド
     * @param mode モード
     * @param value1 インデクス
     * @param value2 ダミー
     */
    @Override
    public final void onDistanceChanged(
            final byte cmd, final String mode, final int value1, final int value2) {
        // The result must already hold an Integer. With three names and a result of 1, the next
        // two replies request indexes 1 and 2, and the third proceeds.
        final int i = ((Integer) this.getResult()).intValue();
        if (i >= EqSettings.channelNames.length) {
            this.getQueue().proceed();
        } else {
            Fy14StatusActivity.getCommandManager().getMcaccSpeakerDistance(cmd, EqSettings.channelNames[i]);
            this.setResult(i + 1);
        }
    }
}
