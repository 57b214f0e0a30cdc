/*
 * Calls getNetworkStandby on the CommandManager singleton each time it runs; the held activity is
 * not used and no state changes, so one instance can be posted repeatedly.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.ecomode;

import jp.selvedex.avsoft.android.icontrolav.communication.CommandManager;

/**
 * エコマネージャ : エコステータス取得Runnable
 */
final class EcoManagerNetworkStandbyRunnable implements Runnable {
	
	/** 親アクティビティ */
	final EcoManagerActivity activity;

	/**
	 * エコステータス取得 Runnable コンストラクタ
	 * @param activity 親アクティビティ
	 */
	EcoManagerNetworkStandbyRunnable(EcoManagerActivity activity) {
		super();

		this.activity = activity;
	}

	@Override
	public final void run() {
		CommandManager mgr = CommandManager.getInstance();
		
		// エコ状態取得
		mgr.getNetworkStandby();
	}
	
}
