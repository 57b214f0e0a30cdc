package jp.selvedex.avsoft.android.icontrolav.memory.XML;

/////////////////////////
////////// 0.) 外部リンクプロパティデータ //////////
/////////////////////////
/** プロパティデータの要素 */
public final class PropertyEntry {
	/** Key */
	public final String key;
	/** Value */
	public final String value;

	/**
	 * コンストラクタ
	 * @param key
	 * @param value
	 */
	PropertyEntry(final String key, final String value) {
		// Package-private, so only this package creates entries; key and value are the text read
		// from XML.
		this.key = key;
		this.value = value;
	}
}
