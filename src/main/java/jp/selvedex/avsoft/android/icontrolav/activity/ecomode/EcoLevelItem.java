/*
 * Holds the key, name and summary strings of one eco level entry, plus the detail activity passed
 * at construction; the strings stay publicly writable.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.ecomode;

/**
 * エコレベルアイテム
 */
final class EcoLevelItem {
	public String key;
	public String name;
	public String summary;
	
	/** 親クラス */
	final EcoLevelDetailActivity	activity;

	/**
	 * エコレベル アイテム コンストラクタ
	 * @param activity 親アクティビティ
	 */
	public EcoLevelItem(EcoLevelDetailActivity activity, String key, String name, String summary) {
		super();
		
		this.activity = activity;

		this.key = key;
		this.name = name;
		this.summary = summary;
	}

}
