/*
 * Shows the settings screen with the app version and a button that opens the notice screen. Clicks
 * go to onClick: the top-left bar button finishes this activity with a pending transition, the
 * notice button opens VersionNoticeActivity, and any other view is passed to BaseActivity.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.setting.version;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import jp.selvedex.avsoft.android.icontrolav.activity.BaseActivity;
import jp.selvedex.avsoft.android.icontrolav.common.Common;
import jp.selvedex.avsoft.android.icontrolav2013.R;

public class VersionInfoActivity extends BaseActivity {
	
	private TextView versionText;
	private ImageButton noticeButton;
	
    @Override
	protected final void showNetworkErrorDialog() {
	}
	
	@Override
	public void onClick(View v) {
		if (v == findViewById(R.id.BtnTopBarLeft)) {
			setPendingTransition(5);
			finish();

			applyTransitionAndReset();
		}  else if (v == noticeButton) {
			setPendingTransition(4);
			navigateTo(VersionNoticeActivity.class);
		} else {
			super.onClick(v);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setTitleBar(R.layout.layout_setting_version_info, R.string.version_info);
		
		// Set Title Bar
		setLeftTopBar(0);
		findViewById(R.id.BtnTopBarRight).setVisibility(View.INVISIBLE);
		
        // Set App Version (debug builds only, marked with "d")
        if (Common.logLevel > 0) {
            // versionText is looked up only inside this branch, so it stays null when logLevel is
            // 0 or lower and the layout's own text is left unchanged.
            versionText = (TextView) findViewById(R.id.TextAppVersion);
            versionText.setText(getString(R.string.app_version_name) + "d");            

        }

		noticeButton = (ImageButton) findViewById(R.id.ImageButtonSettingVerInfoNotice);
		noticeButton.setOnClickListener(this);  
        
	}

}
