/*
 * Calls getPower on the CommandManager singleton each time it runs; the held activity is not used
 * and no state changes, so one instance can be posted repeatedly.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.ecomode;

import jp.selvedex.avsoft.android.icontrolav.communication.CommandManager;

/**
 * エコマネージャ : 電源取得Runnable
 */
final class EcoManagerPowerRunnable implements Runnable {

	/** 親アクティビティ */
	final EcoManagerActivity activity;

	/**
	 * 電源取得 Runnable コンストラクタ
	 * @param activity 親アクティビティ
	 */
	EcoManagerPowerRunnable(EcoManagerActivity activity) {
		super();

		this.activity = activity;
	}

	@Override
	public final void run() {
		CommandManager mgr = CommandManager.getInstance();
		
		// 電源状態取得リクエスト
		mgr.getPower();
	}

}
