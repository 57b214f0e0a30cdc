/*
 * Reads an XML document into three parts kept in final fields: an enabled flag from the flg
 * attribute of the single DemoMidModel element, a set of area codes under SpotifyInfoOld, and a
 * key/value map from Property elements. parse2 is the only way to build one. It demands exactly
 * one DemoMidModel, SpotifyInfoOld and SpotifyInfoNew element and reports any problem as a
 * RuntimeException. The accessors then answer lookups against the stored flag, set and map.
 */
package jp.selvedex.avsoft.android.icontrolav.memory.XML;

import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 外部リンクプロパティ設定データ
 *
 */
public final class ExternalProperties {
	//////////////////////////////////////////////////////
	//////////           データ定義           ////////////
	//////////////////////////////////////////////////////
	/** 有効状態 */
	private final boolean enabled;
	/** Spotify無効化情報 */
	private final SpotifyDisabledSet spotifyDisabled;
	/** Spotify無効化情報(旧仕様) */
	private final SpotifyDisabledSet oldSpotifyDisabled;
	/** リンクプロパティ */
	private final Properties props;

	/**
	 * コンストラクタ
	 * @param enabled 有効状態
	 * @param oldSpotifyDisabled Spotify無効化情報(旧仕様)
	 * @param props リンクプロパティ
	 */
	private ExternalProperties(final boolean enabled, final SpotifyDisabledSet oldSpotifyDisabled, final Properties props) {
		this.enabled = enabled;
		this.oldSpotifyDisabled = oldSpotifyDisabled;
		// Both Spotify fields hold the same set, the one read from SpotifyInfoOld.
		this.spotifyDisabled = oldSpotifyDisabled;
		this.props = props;
	}

	/**
	 * リンクプロパティのパーサー
	 * @param d XMLドキュメント
	 * @return リンクプロパティ
	 */
	private static final Properties parseProperties(final Document d) {
		// Property elements are matched at any depth. An element whose subtree has anything other
		// than exactly one Key and one Value, such as two Value children, is skipped, and a
		// repeated key keeps the later value.
		NodeList properties = d.getElementsByTagName("Property");
		Properties props = new Properties();
		int length = properties.getLength();
		for (int i = 0; i < length; i++) {
			Element node = (Element) properties.item(i);
			NodeList keys = node.getElementsByTagName("Key");
			NodeList values = node.getElementsByTagName("Value");
			if (keys.getLength() == 1 && values.getLength() == 1) {
				String key = keys.item(0).getTextContent();
				String val = values.item(0).getTextContent();
				props.put(key, new PropertyEntry(key, val));
			}
		}
		return props;
	}

	/**
	 * Spotify無効化情報のパーサー
	 * @param d XMLドキュメント
	 * @param corporationURLsTagName 無効化情報タグ名
	 * @return 無効化情報
	 */
	private static final SpotifyDisabledSet parseDisabledSet(final Document d, final String corporationURLsTagName) {
		NodeList root = d.getElementsByTagName(corporationURLsTagName);
		// Zero or several elements with the tag throw, which parse2 turns into a failed parse.
		if (root.getLength() != 1) {
			throw new RuntimeException(corporationURLsTagName + ": NodeList.length should be 1");
		}
		NodeList areas = ((Element) root.item(0)).getElementsByTagName("SpotifyDisableArea");
		int length = areas.getLength();
		SpotifyDisabledSet disabledSet = new SpotifyDisabledSet();
		for (int i = 0; i < length; i++) {
			// Text content is stored untrimmed and duplicates merge, so an area with surrounding
			// whitespace will not match a bare code in isSpotifyDisabled.
			disabledSet.add(areas.item(i).getTextContent());
		}
		return disabledSet;
	}

	/**
	 * 外部エンティティを解決しないパーサーファクトリを生成
	 * @return パーサーファクトリ
	 */
	private static DocumentBuilderFactory newDocumentBuilderFactory() {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		String[] features = {
			"http://xml.org/sax/features/external-general-entities",
			"http://xml.org/sax/features/external-parameter-entities",
			"http://apache.org/xml/features/nonvalidating/load-external-dtd"
		};
		for (String feature : features) {
			try {
				// A parser that lacks one of these features throws here; that error is ignored so
				// the remaining features and the entity setting still apply.
				factory.setFeature(feature, false);
			} catch (ParserConfigurationException ignore) {
			}
		}
		factory.setExpandEntityReferences(false);
		return factory;
	}

	/**
	 * XMLドキュメントのパーサー
	 * @param in XMLドキュメントへの入力
	 * @return 外部リンクプロパティ
	 */
	public static final ExternalProperties parse2(final InputStream in) {
		try {
			// Every exception inside, including the RuntimeExceptions thrown below, is wrapped at
			// the catch, so callers see a RuntimeException for any parse failure.
			Document d = newDocumentBuilderFactory().newDocumentBuilder().parse(in);

			// 有効状態を抽出
			NodeList root = d.getElementsByTagName("DemoMidModel");
			if (root.getLength() != 1) {
				throw new RuntimeException("DemoMidModel: NodeList.length should be 1");
			}
			Element e = (Element) root.item(0);
			if (e == null) {
				throw new RuntimeException("DemoMidModel is not found");
			}
			if (! e.hasAttribute("flg")) {
				throw new RuntimeException("flg is not found");
			}
			// Only the exact text 0 disables; 1, an empty value or anything else gives true.
			boolean enabled = !"0".equals(e.getAttribute("flg"));

			// Spotify無効化情報を抽出 (新仕様は存在確認のみ)
			SpotifyDisabledSet oldSpotifyDisabled = parseDisabledSet(d, "SpotifyInfoOld");
			// The SpotifyInfoNew result is discarded; the call only makes a document without
			// exactly one such element fail.
			parseDisabledSet(d, "SpotifyInfoNew");
		
			// リンクプロパティを抽出
			Properties props = parseProperties(d);
			
			return new ExternalProperties(enabled, oldSpotifyDisabled, props);

		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	// ////////////////////////////////////////////////////
	// //////// アクセス定義 //////////////////
	// ////////////////////////////////////////////////////

	/**
	 * 有効状態を取得
	 * @return 有効状態
	 */
	public final boolean isEnabled() {
		return this.enabled;
	}

	/**
	 * 指定位置Spotify無効状態を取得
	 * @param areaCode 位置コード
	 * @return Spotify無効状態
	 */
	public final boolean isSpotifyDisabled(final String areaCode) {
		// A null area code counts as disabled.
		return areaCode == null || this.oldSpotifyDisabled.contains(areaCode);
	}

	/**
	 * 指定キー文字列のプロパティを取得
	 * @param str キー文字列
	 * @return プロパティ
	 */
	public final String getProperty(final String str) {
		PropertyEntry e = this.props.get(str);
		// null means the key was absent, as stored values come from getTextContent, which returns
		// text for an element.
		return e != null ? e.value : null;
	}

	//////////////////////////////////////////////////////
	//////////          クラス定義          ////////////
	//////////////////////////////////////////////////////
	/////////////////////////
	////////// 0.) 外部リンクプロパティデータ //////////
	/////////////////////////

	/** プロパティデータ */
	private static class Properties extends HashMap<String, PropertyEntry> {}
	/** Spotify無効化情報 */
	private static class SpotifyDisabledSet extends HashSet<String> {}

}
