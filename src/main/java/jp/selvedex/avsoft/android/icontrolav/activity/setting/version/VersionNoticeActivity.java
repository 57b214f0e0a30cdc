/*
 * Shows notice text read from the app's assets, plus the SiriusXM and Pandora notices only when
 * the selected device's model reports those inputs. onCreate fills every view once through
 * loadAssetText. The top-left bar button finishes the activity with a pending transition, and any
 * other click is passed to BaseActivity.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.setting.version;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.io.InputStream;

import jp.selvedex.avsoft.android.icontrolav.activity.BaseActivity;
import jp.selvedex.avsoft.android.icontrolav.memory.device.DeviceMemory;
import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;
import jp.selvedex.avsoft.android.icontrolav2013.R;

import org.apache.http.util.EncodingUtils;

public class VersionNoticeActivity extends BaseActivity {
	
	private TextView noticeText;
	private TextView siriusText;
	private TextView pandoraText;
	
	/**
	 * Reads the whole asset into a buffer sized by available() and decodes it as UTF-8. On any
	 * exception it prints the stack trace and returns the empty string, so the caller's TextView
	 * is left blank. The stream is closed in finally whenever it was opened.
	 */
	private String loadAssetText(String fileName) {
		String txtStr = "";
		InputStream is = null;
		try {
			is = getResources().getAssets().open(fileName);
			byte[] buffer = new byte[is.available()];
			is.read(buffer);
			txtStr = EncodingUtils.getString(buffer, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return txtStr;
	}
	
    @Override
	protected final void showNetworkErrorDialog() {
	}
	
	@Override
	public void onClick(View v) {
		if (v == findViewById(R.id.BtnTopBarLeft)) {
			setPendingTransition(5);
			finish();

			applyTransitionAndReset();
		} else {
			super.onClick(v);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		inflateTitleBar(R.layout.layout_setting_version_notice, "Notice");
		
		// Set Title Bar
		setLeftTopBar(0);
		findViewById(R.id.BtnTopBarRight).setVisibility(View.INVISIBLE);
		
		noticeText = (TextView) findViewById(R.id.settingVerNoticeTxt);
		noticeText.setText(loadAssetText("notice.txt"));
		
		// Both flags stay false when category 0 has no memory or no selected device, which hides
		// both optional sections below.
		boolean isSiriusSupported = false;
		boolean isPandoraSupported = false;
		DeviceMemory deviceMemory = MemoryManager.getInstance().getCategory(0);
		if (null != deviceMemory && null != deviceMemory.selectedDevice) {
			// function ids 40 (SiriusXM) and 41 (Pandora)
			isSiriusSupported = MemoryManager.getInstance().avrRemote.avrModel.hasInput(40);
			isPandoraSupported = MemoryManager.getInstance().avrRemote.avrModel.hasInput(41);
		}
		
		siriusText = (TextView) findViewById(R.id.settingVerNoticeTxtSirius);
		if (isSiriusSupported) {
			siriusText.setText(loadAssetText("notice_siriusxm.txt"));
			siriusText.setVisibility(View.VISIBLE);
		} else {
			// GONE rather than INVISIBLE, so the hidden section takes no layout space.
			siriusText.setVisibility(View.GONE);
		}
		
		pandoraText = (TextView) findViewById(R.id.settingVerNoticeTxtPandora);
		if (isPandoraSupported) {
			pandoraText.setText(loadAssetText("notice_pandora.txt"));
			pandoraText.setVisibility(View.VISIBLE);
		} else {
			pandoraText.setVisibility(View.GONE);
		}
	}

}
