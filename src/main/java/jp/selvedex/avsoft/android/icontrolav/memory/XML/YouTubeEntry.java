/*
 * Collects, under one function name, the maps that YouTubeInfo.parse builds, each with Language
 * and URL keys; owner points back to that YouTubeInfo.
 */
package jp.selvedex.avsoft.android.icontrolav.memory.XML;

import java.util.ArrayList;
import java.util.Map;

public final class YouTubeEntry {

	/** YouTubeツール 親設定情報 */
	final YouTubeInfo	owner;
	/** 機能名 */
	public String				   name;
	/** URLリスト */
	public ArrayList<Map< String, String >> urls;

	/** コンストラクタ */
	public YouTubeEntry( final YouTubeInfo owner, final String name) {
		this.owner       = owner;
		this.name     	 = new String( name );
		this.urls		 = new ArrayList< Map< String, String > >();
	}
}
