package jp.selvedex.avsoft.android.icontrolav.memory;

import jp.selvedex.avsoft.android.icontrolav.memory.XML.YouTubeInfo;

/**
 * YouTubeツール
 *
 */
public final class YouTubeRecord {

	// ////////////////////////////////////////////////////
	// //////// 内部管理用データ ////////////////
	// ////////////////////////////////////////////////////

	/** 内部項目ID */
	public long downloadTime = -1;
	/** 情報表示 */
	public YouTubeInfo info = null;
	/** 名前 */
	public String xmlText = null;

	/** コンストラクタ */
	public YouTubeRecord() {
		// info is non-null right after construction; xmlText stays unset.
		this.info = new YouTubeInfo();
		this.xmlText = null;
	}
}
