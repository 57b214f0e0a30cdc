/*
 * Calls getHdmiArc on the CommandManager singleton each time it runs; the held activity is not
 * used and no state changes, so one instance can be posted repeatedly.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.ecomode;

import jp.selvedex.avsoft.android.icontrolav.communication.CommandManager;

/**
 * エコマネージャ : エコリセットRunnable
 */
final class EcoManagerHdmiArcRunnable implements Runnable {

	/** 親アクティビティ */
	final EcoManagerActivity activity;

	/**
	 * エコ機能リセット Runnable コンストラクタ
	 * @param activity 親アクティビティ
	 */
	EcoManagerHdmiArcRunnable(EcoManagerActivity activity) {
		super();

		this.activity = activity;
	}

	@Override
	public final void run() {
		CommandManager mgr = CommandManager.getInstance();
		
		// エコ機能リセット
		mgr.getHdmiArc();
	}

}
