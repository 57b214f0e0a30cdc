package jp.selvedex.avsoft.android.icontrolav.activity.ecomode;

import jp.selvedex.avsoft.android.icontrolav.communication.CommandManager;

/**
 * エコマネージャ : 接続状態取得Runnable
 */
final class EcoManagerListeningModeRunnable implements Runnable {
	
	/** 親アクティビティ */
	final EcoManagerActivity activity;

	/**
	 * 接続状態取得 Runnable コンストラクタ
	 * @param activity 親アクティビティ
	 */
	EcoManagerListeningModeRunnable(EcoManagerActivity activity) {
		super();

		this.activity = activity;
	}

	/**
	 * Asks again for the listening mode, the reply that cancels this task; the held activity is
	 * not used here.
	 */
	@Override
	public final void run() {
		// コマンドManager取得
		CommandManager mgr = CommandManager.getInstance();
		
		// 接続チェックコマンド
		mgr.getListeningMode();
	}
}
