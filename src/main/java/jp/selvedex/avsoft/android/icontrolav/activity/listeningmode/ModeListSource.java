/*
 * Base list source with empty behaviour: zero items, a null item, -1 for both selection and
 * selected index, and lifecycle methods that do nothing. Subclasses override these.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.listeningmode;

import android.view.View;

/**
 * リスニングモードのデータアダプター共通動作
 *
 */
public class ModeListSource {
	
	/** 選択類型（Optimum、DirectもしくはOther） */
	public int selectedIndex = -1;
	

	/**
	 * 項目データ取得
	 * 
	 */
	public Object getItemAt(int position) {
		return null;
	}
	
	/**
	 * 画面表示データ反映
	 * 
	 */
	public void bindView(int position, View view) {
	}
	
	/**
	 * 項目選択時処理
	 * 
	 */
	public int selectItemAt(int position) {
		// A -1 result tells the activity that nothing should be sent.
		return -1;
	}
	
	/**
	 * 一覧読み込み
	 */
	public void onOpen() {
	}
	
	/**
	 * 一覧クリア
	 */
	public void onClose() {
	}
	
	/**
	 * 廃棄
	 */
	public void onDispose() {
	}
	
	/**
	 * 件数取得
	 */
	public int getItemCount() {
		return 0;
	}
	
	/**
	 * 選択中項目のインデックス取得
	 */
	public int findSelectedIndex() {
		return -1;
	}
	
}
