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
	public long id = -1;
	/** 情報表示 */
	public ExternalPropertiesHolder info = null;

	public String name = null;

	/**
	 * info is non-null right after construction; name stays unset.
	 */
	public ExternalRecord() {
		this.info = new ExternalPropertiesHolder();
		this.name = null;
	}
}
