package jp.selvedex.avsoft.android.icontrolav.memory;

/** 進捗状態 */
public final class AppSettings {
	// ////////////////////////////////////////////////////
	// //////// 進捗データコントロール ////////////
	// ////////////////////////////////////////////////////
	/** 進捗解析済み位置 */
	public int pushconTarget = 0;
	/** Selected zone (0 main, 1 zone 2, 2 zone 3, 3 zone 4/HDZONE); not persisted. */
	public int mode = 0;
	/** Input code chosen on the input screen, read by the input control screen. */
	public int selectedInput = -1;
	/** 進捗繰り返し回数 */
	public int listeningModeGroup = 0;
	/** 進捗ステップ数 */
	public int emphasisGroup = 1;
	/** 進捗完了ステップ数 */
	public int speakerControlMode = 0;
	/** 進捗受信数 */
	public int statusType = 0;
	/** レス電文サイズ */
	public int length = -1;
	/** 進捗データ位置 */
	public int bdpControlType = 0;
	/** 処理実行中状態 */
	public boolean active = false;

	/** コンストラクタ */
	public AppSettings() {
		this.pushconTarget       = 0;
		this.mode           = 0;
		this.speakerControlMode          = 0;
		this.statusType       = 0;
		// -1 until a length is set.
		this.length         = -1;
		this.active         = false;
		this.reset();
	}

	/** リセット */
	public final void  reset( ) {
		this.listeningModeGroup     = 0;
		this.emphasisGroup       = 1;
		this.bdpControlType      = 0;
	}

}
