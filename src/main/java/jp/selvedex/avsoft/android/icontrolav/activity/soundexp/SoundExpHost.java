package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.content.res.Resources;

import jp.selvedex.avsoft.android.icontrolav.activity.BaseActivity;

/**
 * SoundExpControlから画面側を操作するためのインターフェイス定義。
 */
interface SoundExpHost {

    /**
     * 表示用のリソースを取得する。
     *
     * @return 表示用のリソースを提供するオブジェクト。
     */
    Resources getResources();

    /**
     * コントロールがクリックされた際に呼ばれる。
     *
     * @param sender クリックされたコントロール。
     */
    void onSelect(SoundExpControl sender);

    /**
     * コントロールへのタッチが開始された際に呼ばれる。
     *
     * @param sender タッチされたコントロール。
     * @param root   タッチイベントの伝播元。
     */
    void onPress(SoundExpControl sender, SoundExpViewBase root);

    /**
     * SoundSettingXXXActivityを起動する際に使用する。
     *
     * @return インテントの起動元として使用されるアクティビティ。
     */
    BaseActivity getActivity();

    /**
     * コントロールへのタッチが開始・終了以外の状態になった際に呼ばれる。
     *
     * @param sender タッチされたコントロール。
     */
    void onRelease(SoundExpControl sender);

    /**
     * コントロールへのタッチが終了した際に呼ばれる。
     *
     * @param sender タッチされたコントロール。
     * @param root   タッチイベントの伝播元。
     */
    void onTouchUp(SoundExpControl sender, SoundExpViewBase root);

    /**
     * リスト部品の表示を更新する。
     */
    void refresh();
}
