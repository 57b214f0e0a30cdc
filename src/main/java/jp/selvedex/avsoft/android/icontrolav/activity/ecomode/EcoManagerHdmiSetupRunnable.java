/*
 * Calls getHdmiControl on the CommandManager singleton each time it runs; the held activity is not
 * used and no state changes, so one instance can be posted repeatedly.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.ecomode;

import jp.selvedex.avsoft.android.icontrolav.communication.CommandManager;

/**
 * エコマネージャ : 設定値取得Runnable
 */
final class EcoManagerHdmiSetupRunnable implements Runnable {

	/** 親アクティビティ */
	final EcoManagerActivity activity;

	/**
	 * 設定値取得 Runnable コンストラクタ
	 * @param activity 親アクティビティ
	 */
	EcoManagerHdmiSetupRunnable(EcoManagerActivity activity) {
		super();

		this.activity = activity;
	}

	@Override
	public final void run() {
		CommandManager mgr = CommandManager.getInstance();
		
		// 設定値取得
		mgr.getHdmiControl();
	}

}
