package jp.selvedex.avsoft.android.icontrolav.memory;

import jp.selvedex.avsoft.android.icontrolav.memory.XML.ExternalPropertiesHolder;

/**
 * 外部ツール
 *
 */
public final class ExternalRecord {

	// ////////////////////////////////////////////////////
	// //////// 内部管理用データ ////////////////
	// ////////////////////////////////////////////////////

	/** 内部項目ID */
	public long downloadTime = -1;
	/** 情報表示 */
	public ExternalPropertiesHolder info = null;

	public String xmlText = null;

	/**
	 * info is non-null right after construction; xmlText stays unset.
	 */
	public ExternalRecord() {
		this.info = new ExternalPropertiesHolder();
		this.xmlText = null;
	}
}
