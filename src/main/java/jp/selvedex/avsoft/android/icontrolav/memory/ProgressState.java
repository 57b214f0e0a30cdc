package jp.selvedex.avsoft.android.icontrolav.memory;

/** 進捗状態 */
public final class ProgressState {
	// ////////////////////////////////////////////////////
	// //////// 進捗データコントロール ////////////
	// ////////////////////////////////////////////////////
	/** 進捗解析済み位置 */
	public int position = 0;
	/** Selected zone (0 main, 1 zone 2, 2 zone 3, 3 zone 4/HDZONE); not persisted. */
	public int mode = 0;
	/** Input code chosen on the input screen, read by the input control screen. */
	public int selectedInput = -1;
	/** 進捗繰り返し回数 */
	public int repeat = 0;
	/** 進捗ステップ数 */
	public int step = 1;
	/** 進捗完了ステップ数 */
	public int total = 0;
	/** 進捗受信数 */
	public int received = 0;
	/** レス電文サイズ */
	public int length = -1;
	/** 進捗データ位置 */
	public int index = 0;
	/** 処理実行中状態 */
	public boolean active = false;

	/** コンストラクタ */
	public ProgressState() {
		this.position       = 0;
		this.mode           = 0;
		this.total          = 0;
		this.received       = 0;
		// -1 until a length is set.
		this.length         = -1;
		this.active         = false;
		this.reset();
	}

	/** リセット */
	public final void  reset( ) {
		this.repeat     = 0;
		this.step       = 1;
		this.index      = 0;
	}

}
