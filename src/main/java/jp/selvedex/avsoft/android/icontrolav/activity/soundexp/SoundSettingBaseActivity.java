/*
 * Base for the single-setting screens. launch stores the setting id in the intent under
 * EXTRA_SETTING, and onTransitionCreated looks that setting up again, closing the screen if the id
 * is unknown; otherwise it fills in the icon, title and description. onTransitionResumed wires the
 * back button, the setting-change callback and the version-check listener, then builds the
 * right-hand video icon. onTransitionPaused clears those two global listeners. Subclasses add
 * their own layout through inflateTransitionBar after calling super.onTransitionCreated.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jp.selvedex.avsoft.android.icontrolav.activity.BaseActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.TransitionBarActivity;
import jp.selvedex.avsoft.android.icontrolav.common.ModeConstants;
import jp.selvedex.avsoft.android.icontrolav.download.CheckVersionUp;
import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;
import jp.selvedex.avsoft.android.icontrolav2013.R;

public abstract class SoundSettingBaseActivity extends TransitionBarActivity {
	private SoundExpSetting setting;
	
	private View inflatedView = null;

	public static void launch(BaseActivity transitActivity, Intent intent, SoundExpSetting settingItem) {
		// The same -2 value is set by disableTransition.
		TransitionBarActivity.setPendingTransition(-2);

		// 設定IDを渡す
		intent.putExtra("EXTRA_SETTING", settingItem.getId());

		transitActivity.startActivity(intent);
		transitActivity.applyTransitionAndReset();
	}

	static void refreshRightIcon(SoundSettingBaseActivity activity) {
		activity.bindRightIcon();
	}

	static void disableTransition() {
		TransitionBarActivity.setPendingTransition(-2);
	}

	@Override
	protected void onTransitionCreated() {
		// トランジションバーのレイアウトを設定
		setContainerLayout(R.layout.layout_soundexp_setting_base);

		// 設定IDから設定を取得
		setting = SoundExpSetting.findById(getIntParam("EXTRA_SETTING"));

		// An unknown setting id closes the screen at once. The return keeps the lines below from
		// using the null setting.
		if (setting == null) {
			finish();
			return;
		}
		String strItemTitle = setting.getLabel(getResources());
		int iconId = setting.getImageResA();

		findViewById(R.id.icon_left).setBackgroundResource(iconId);
		((TextView)findViewById(R.id.setting_name)).setText(strItemTitle);

		int iResDescription = setting.getDescriptionResId();
		// A description id of 0 means the setting has none, so the layout's own text is left in
		// place.
		if (iResDescription != 0) {
			TextView textView = (TextView) findViewById(R.id.description);
			textView.setText(iResDescription);
		}
	}

	@Override
	protected void onTransitionPaused() {
		// Undoes the two global registrations made in onTransitionResumed.
		CheckVersionUp.getInstance().setListener(null);

		// 設定変更コールバックを解除
		SoundExpSetting.setSelectListener(null);
	}

	@Override
	protected void onTransitionResumed() {
		// 戻るボタン
		findViewById(R.id.back_button).setOnClickListener(backClickListener);

		// 設定変更コールバックを設定
		SoundExpSetting.setSelectListener(settingCallback);

		// バージョンアップ通知関連
		CheckVersionUp.getInstance().setListener(new DownloadCallback(this));
		// The icon is rebuilt on every resume, after the version-check listener is set and before
		// the YouTube check starts.
		bindRightIcon();
		CheckVersionUp.getInstance().startYouTubeCheck();
	}

	// 右アイコンを構成
	private void bindRightIcon() {
		// The sort key is used as an index into soundFeatureNames, so it must stay within that
		// array's bounds. The name found there, together with the language string resource,
		// selects the video URL.
		int soundFeatureIndex = setting.getSortKey();
		String name = ModeConstants.soundFeatureNames[soundFeatureIndex];
		String url = MemoryManager.getInstance().youtubeInfo.info.findUrl(name, getResources().getText(R.string.language).toString());
		// 右アイコンの設定
		View rightIcon = findViewById(R.id.icon_right);
		// The icon is hidden first, so a setting without a video shows no icon even if an earlier
		// resume had shown one.
		rightIcon.setVisibility(View.GONE);
		Intent intent = buildVideoIntent(url);
		if (intent != null) {
			// リスナをセット
			rightIcon.setOnClickListener(new StartActivityClickListener(this, intent));
			rightIcon.setVisibility(View.VISIBLE);
		}
	}

	private final View.OnClickListener backClickListener = new CloseClickListener2(this);

	private final View.OnClickListener iconClickListener = new OpenSoundExpClickListener(this);

	protected final SoundExpSetting getSetting() {
		return setting;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Every dialog id yields the same help dialog.
		Dialog dialog = SoundExpActivity.createHelpDialog(this);
		return dialog;
	}

	private SelectListener settingCallback = new ProhibitListener(this);
	
	/**
	 * Hook run after the screen was closed by its buttons; does nothing here.
	 */
	void onSettingClosed() {
	}

	/**
	 * Appends the subclass layout to the container. Its views can be found only after this call,
	 * which is why subclasses call it before looking them up.
	 */
	public final void inflateTransitionBar(int layoutId) {
		ViewGroup container = (ViewGroup) findViewById(R.id.container);
		inflatedView =  getLayoutInflater().inflate(layoutId, null);
		container.addView(inflatedView);
	}
}
