/*
 * Fetches the AVR model information XML as a lazily created singleton built on DownloadXmlBase. On
 * success it parses the downloaded bytes into an ExternalPropertiesHolder and keeps a UTF-8 text
 * copy; on failure or release it drops both.
 */
package jp.selvedex.avsoft.android.icontrolav.download;

import java.io.UnsupportedEncodingException;

import jp.selvedex.avsoft.android.icontrolav.common.AppLog;
import jp.selvedex.avsoft.android.icontrolav.memory.XML.ExternalPropertiesHolder;

/******************************************************************************************/
/**
 * @brief AVR機種情報設定XMLダウンロード
 */
/******************************************************************************************/
public final class BasicInfoDownload extends DownloadXmlBase {
	// 唯一のインスタンスです
	private static BasicInfoDownload instance = null;
	public ExternalPropertiesHolder basicInfo = null;
	public String xmlText = null;

	/**
	 * AVR機種情報設定XMLダウンロードのコンストラクタです
	 */
	public BasicInfoDownload() {
		super("DownloadFy14AvrBasicInfo", "http://update.example/smartphone_app/icontrolav/FY14_iControlAV_BasicInfo.xml", "FY14 AVR BasicInfo");
	}

	public static BasicInfoDownload getInstance() {
		if (BasicInfoDownload.instance == null) {
			// Created on the first call and reused until release() clears the static field.
			BasicInfoDownload.instance = new BasicInfoDownload();
		}
		return BasicInfoDownload.instance;
	}

	@Override
	protected final void onSuccess() {
		this.basicInfo = null;
		this.xmlText = null;
		this.basicInfo = new ExternalPropertiesHolder();
		// request.data is the downloaded body; it is loaded into a new holder rather than into the
		// previous one.
		this.basicInfo.load(this.request.data);
		{
			try {
				// UTF-8 is a charset every Java platform must support, so the empty catch is not
				// expected to run.
				this.xmlText = new String(this.request.data, "UTF-8");
			} catch (UnsupportedEncodingException e) { }
		}
		// Success is set whatever load() made of the data, unlike YouTubeUrlDownload, which checks
		// the parsed result.
		this.result = eDownloadResult.DOWNLOAD_SUCCESS;
		AppLog.debug("Download", "Download Success!! (FY14 AVR BasicInfo)");
	}

	@Override
	protected final void onFailure() {
		this.basicInfo = null;
		this.xmlText = null;
	}

	@Override
	protected final void release() {
		super.release();
		this.basicInfo = null;
		this.xmlText = null;
		// Clearing the static field makes getInstance() build a new object next time.
		BasicInfoDownload.instance = null;
	}
}
