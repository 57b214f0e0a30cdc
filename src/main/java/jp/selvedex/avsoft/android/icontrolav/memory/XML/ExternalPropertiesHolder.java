package jp.selvedex.avsoft.android.icontrolav.memory.XML;

import java.io.ByteArrayInputStream;

/**
 * 外部リンクプロパティデータ保持
 *
 */
public final class ExternalPropertiesHolder {
	/** 外部リンクプロパティデータ */
	public ExternalProperties props = null;
	/** 読み込み済み状態 */
	private boolean loaded = false;

	/** 複製データ作成 */
	public final ExternalPropertiesHolder copy() {
		ExternalPropertiesHolder copy = new ExternalPropertiesHolder();
		copy.loaded = this.loaded;
		// The ExternalProperties object is shared; only the holder is new.
		copy.props  = this.props;
		return copy;
	}

	public final void setLoaded( final boolean loaded ) {
		this.loaded = loaded;
	}

	/** 設定 */
	public final void load( final byte[] data ) {
		try {
			this.props = ExternalProperties.parse2( new ByteArrayInputStream( data ) );
			// loaded follows the flg attribute, so a parsed but disabled document reads as not
			// loaded.
			this.loaded = this.props.isEnabled();
		} catch( RuntimeException e ) {
			e.printStackTrace();
		}
	}

	// ////////////////////////////////////////////////////
	// //////// アクセス定義 //////////////////
	// ////////////////////////////////////////////////////

	/** 読み込み状態取得 */
	public final boolean isLoaded() {
		return this.loaded;
	}
}
