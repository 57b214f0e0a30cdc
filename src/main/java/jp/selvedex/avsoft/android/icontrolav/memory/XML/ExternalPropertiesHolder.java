/*
 * Keeps the last successfully parsed ExternalProperties along with a demo-model flag, which load
 * derives from it or setDemoModelEnabled sets directly.
 */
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
	private boolean demoModelEnabled = false;

	/** 複製データ作成 */
	public final ExternalPropertiesHolder copy() {
		ExternalPropertiesHolder copy = new ExternalPropertiesHolder();
		copy.demoModelEnabled = this.demoModelEnabled;
		// The copy shares the same ExternalProperties object rather than parsing again.
		copy.props  = this.props;
		return copy;
	}

	public final void setDemoModelEnabled( final boolean demoModelEnabled ) {
		this.demoModelEnabled = demoModelEnabled;
	}

	/** 設定 */
	public final void load( final byte[] data ) {
		try {
			// If parse2 throws, including for null data, the stack trace is printed and props and
			// the flag keep their previous values.
			this.props = ExternalProperties.parse2( new ByteArrayInputStream( data ) );
			// demoModelEnabled follows the flg attribute, so a parsed but disabled document reads as not
			// enabled.
			this.demoModelEnabled = this.props.isEnabled();
		} catch( RuntimeException e ) {
			e.printStackTrace();
		}
	}

	// ////////////////////////////////////////////////////
	// //////// アクセス定義 //////////////////
	// ////////////////////////////////////////////////////

	/** 読み込み状態取得 */
	public final boolean isDemoModelEnabled() {
		return this.demoModelEnabled;
	}
}
