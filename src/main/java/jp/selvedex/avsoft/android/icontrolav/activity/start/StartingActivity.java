/*
 * Runs the launch screen. It reloads saved app memory, fills the YouTube list from an asset when
 * that list is empty, and then either checks the connection for registered AVR/BDP categories or
 * shows a selection panel. Connection results come back through callback objects that call
 * checkConnection. checkConnection either opens the next screen or fills errorTitle/errorMessage
 * and posts a dialog runnable to the handler. Taps on dialog buttons return to onClick, which
 * dispatches by dialog id to product selection, demo mode, a retry or a market search. The helper
 * classes in this package read and write the package-private fields declared here.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.start;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import jp.selvedex.avsoft.android.icontrolav.activity.BaseActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.StackRootActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.bdp.BdpCursorKeyActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.bdp.BdpPlayKeyActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.portal.PortalActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.setting.SettingActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.setting.products.SelectProductActivity;
import jp.selvedex.avsoft.android.icontrolav.common.AppLog;
import jp.selvedex.avsoft.android.icontrolav.common.Common;
import jp.selvedex.avsoft.android.icontrolav.communication.Communication;
import jp.selvedex.avsoft.android.icontrolav.download.CheckVersionUp;
import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;
import jp.selvedex.avsoft.android.icontrolav.memory.XML.YouTubeInfo;
import jp.selvedex.avsoft.android.icontrolav.memory.device.DeviceMemory;
import jp.selvedex.avsoft.android.icontrolav2013.R;

/**
 * iControlAV起動時の最初のActivity。
 * 
 */
public class StartingActivity extends BaseActivity implements View.OnClickListener {
	// 表示画面独自のステータス
	private final int STATUS_OK = 0;
	/**
	 * openNextActivity also accepts the raw codes 4 (BDP play-key remote) and 5 (BDP cursor-key
	 * remote) alongside these statuses.
	 */
	private final int STATUS_SELECT = 1;
	private final int STATUS_ERROR = 2;
	private final int STATUS_PORTAL = 3;
	// 独自の通信不可状態
	private final int CONNECT_NONE = 0;
	/**
	 * These match what toConnectionState returns: 0 for connected, 2 for error, and -1 for any
	 * other remote state.
	 */
	private final int CONNECT_UNKNOWN = -1;
	private final int CONNECT_ERROR = 2;
	// ダイアログ表示要求
	private Handler handler;
	/**
	 * checkConnection fills errorTitle and errorMessage before it posts a dialog runnable, and
	 * that runnable reads them later when the handler runs it.
	 */
	String errorTitle = null;
	String errorMessage = null;
	// Contextと起動済みフラグ
	Context appContext = null;
	/**
	 * Set from MemoryManager's dirty flag in onCreate; when it is true, this instance finishes
	 * without building its screen.
	 */
	private boolean alreadyStarted = false;
	// ユーザーインターフェース
	ViewGroup progressLayout;
	ViewGroup selectPanel;
	private TextView avrTextView;
	CheckBox avrCheckBox;
	private TextView bdpTextView;
	CheckBox bdpCheckBox;
	ImageButton okButton;
	private TextView okTextView;
	ImageButton demoButton;
	private TextView demoTextView;
	/**
	 * A single SelectButtonListener serves both the OK and demo buttons and tells them apart by
	 * comparing the clicked view.
	 */
	private View.OnClickListener buttonListener;
	// 登録記憶カテゴリ ハンドリング用
	DeviceMemory avrMemory = null;
	/**
	 * avrMemory is category 0 and bdpMemory is category 1 from appMemory. checkConnection sets
	 * selectedMemory to the one category that did not connect, but only when both are ready and
	 * exactly one connected.
	 */
	DeviceMemory bdpMemory = null;
	DeviceMemory selectedMemory = null;
	/**
	 * Reset to null on every check and set only in the AVR authentication branches of
	 * checkConnection; dialog 2's market button searches for it.
	 */
	private String targetPackage = null;

	public StartingActivity() {
		buttonListener = new SelectButtonListener(this);
	}

	// ==========================================================================
	/** デモチェックの起動 */
	void startDemoCheck(boolean doSave) {
		// Shows progress and, when doSave is true, persists appMemory first. The reconnect's
		// callback leads to onConnectionRetry and so to checkConnection again.
		// SelectButtonListener passes false, and the dialog handlers in onClick pass true.
		progressLayout.setVisibility(View.VISIBLE);
		// 登録済みの情報を保存
		if (doSave) {
			appMemory.save(appContext);
		}
		RetryConnectionCallback callback = new RetryConnectionCallback(this);
		communication.reconnect(true, true, callback);
	}

	/** 次の画面処理を開始 */
	private void openNextActivity(final int status) {
		// 山札クリア
		navigateAndFinish(StackRootActivity.class);
		setPendingTransition(2);
		// The stack root is opened and this activity finished first, then navigateTo runs for one
		// or two screens. Example: STATUS_ERROR with an active category opens SettingActivity and
		// then SelectProductActivity. STATUS_SELECT opens only SettingActivity. Codes 4 and 5 open
		// the BDP remotes, and any other value opens nothing beyond the stack root.
		switch (status) {
		case STATUS_SELECT:
		case STATUS_ERROR:
			navigateTo(SettingActivity.class);
			if (STATUS_ERROR == status) {
				DeviceMemory entry = appMemory.getCategory(this.getActiveCategory());
				if (null != entry) {
					// The category is handed on through appMemory's pending fields, so they are
					// set before the navigation that follows.
					appMemory.pendingFlag = false;
					appMemory.pendingEntry = entry;
					navigateTo(SelectProductActivity.class);
				}
			}
			break;
		case STATUS_PORTAL:
			navigateTo(PortalActivity.class);
			break;
		case 4:
			navigateTo(BdpPlayKeyActivity.class);
			break;
		case 5:
			navigateTo(BdpCursorKeyActivity.class);
			break;
		}
	}

	/** 通信状態から自分の表現コードに変換 (0:正常, 2:エラー, -1:不明) */
	private static int toConnectionState(int remoteState) {
		// Remote states 0 and 7 map to 0 (connected), 3 maps to 2 (error), and every other value,
		// for example 8 or 9, falls to -1. checkConnection keeps the raw codes for its own 8/9
		// tests.
		int myState = -1;
		switch (remoteState) {
		case 0:
		case 7:
			myState = 0;
			break;
		case 3:
			myState = 2;
			break;
		}
		return myState;
	}

	/**
	 * 通信状態の確認。
	 */
	public final void checkConnection() {
		int codeAVR = communication.getConnectionState(1);
		int codeBDP = communication.getConnectionState(2);
		int statusAVR = toConnectionState(codeAVR);
		int statusBDP = toConnectionState(codeBDP);
		// If both devices are connected, the next screen opens directly. If either device reports
		// state 3, the error path opens settings before the ready flags are even looked at.
		if (statusAVR == CONNECT_NONE && statusBDP == CONNECT_NONE) {
			// 正常接続
			startNextScreen();
			return;
		} else if (CONNECT_ERROR == statusAVR || CONNECT_ERROR == statusBDP) {
			// 通信エラー (ここではどちらが問題かわからない)
			openNextActivity(STATUS_ERROR);
			return;
		}
		// 問題がある場合の処理調整
		int errStt = STATUS_PORTAL;
		// errStt defaults to STATUS_PORTAL (retry dialog). It becomes STATUS_SELECT only when both
		// categories are ready and one of them connected. Example: AVR state 0 and BDP state 5
		// give statuses 0 and -1, which means SELECT with selectedMemory = bdpMemory.
		// targetPackage and selectedMemory are cleared so values from a previous check do not
		// reach this check's dialog.
		targetPackage = null;
		selectedMemory = null;
		if (avrMemory.ready && bdpMemory.ready) {
			// 両方登録されている
			if (statusAVR == CONNECT_NONE || statusBDP == CONNECT_NONE) {
				// 片方が正常なら
				errStt = STATUS_SELECT;
				if (statusAVR != CONNECT_NONE) {
					// AVRだけ接続エラーなら
					selectedMemory = avrMemory;
				} else if (statusBDP != CONNECT_NONE) {
					// BDPだけが接続エラーなら
					selectedMemory = bdpMemory;
				} else {
					// どちらにも問題がないのに対応表エラー
				}
			}
		}
		// For an AVR device whose id has no '?', the raw AVR code is tested. Code 8 with id "BF",
		// or code 9 in mode 1 or 2, leads to STATUS_ERROR with a package to search. Every other
		// 8/9 case falls back to STATUS_PORTAL, overriding any STATUS_SELECT set above.
		if (null != avrMemory.selectedDevice) {
			if (avrMemory.selectedDevice.deviceId.indexOf("?") < 0) {
				// AVR登録済みなら
				if ((8 == codeAVR)) {
					if ("BF".equals(avrMemory.selectedDevice.deviceId)) {
						errStt = STATUS_ERROR;
						targetPackage = "jp.selvedex.avsoft.android.controlapp";
					} else {
						// 専用機認証エラーは現状対応しない
						errStt = STATUS_PORTAL;
					}
				} else if ((9 == codeAVR)) {
					switch (appMemory.avrRemote.avrModel.currentMode) {
					case 1:
						errStt = STATUS_ERROR;
						targetPackage = "jp.selvedex.avsoft.android.icontrolav2";
						break;
					case 2:
						errStt = STATUS_ERROR;
						targetPackage = "jp.selvedex.avsoft.android.icontrolav2012";
						break;
					default:
						errStt = STATUS_PORTAL;
						break;
					}
				}
			}
		}
		// 通知用のメッセージ内容を定義
		handler.post(new HideProgressRunnable(this));
		// The progress hide was posted before the dialog runnable, so the handler runs it first.
		// query is given the OK and error labels for each device, and its two lines are joined
		// under the status heading.
		String status1 = communication.query(1, getString(R.string.ok), getString(R.string.error));
		String status2 = communication.query(2, getString(R.string.ok), getString(R.string.error));
		String status = getString(R.string.conection_status) + "\n" + status1 + "\n" + status2;
		// Each branch fills the title and message before posting, because the runnable reads them
		// later. STATUS_ERROR reads avrMemory.selectedDevice, which is non-null there because only
		// the AVR branch above sets that status.
		switch (errStt) {
		case STATUS_ERROR:
			errorTitle = getString(R.string.network_error_title);
			errorMessage = getString(R.string.target_not_controllable_message);
			errorMessage += "\n\n" + getString(R.string.target_not_controllable_device);
			errorMessage += "\nAVR:" + avrMemory.selectedDevice.getModelCode();

			handler.post(new SelectProductDialogRunnable(this));
			break;
		case STATUS_SELECT:
			errorTitle = getString(R.string.network_error_title);
			errorMessage = getString(R.string.communication_error_message);
			errorMessage += "\n\n" + status;
			errorMessage += "\n" + communication.getErrorText();
			handler.post(new CommErrorDialogRunnable(this));
			break;
		case STATUS_PORTAL:
			errorTitle = getString(R.string.network_error_title);
			errorMessage = "";
			if (!appMemory.isDemoAvailable()) {
				errorMessage += getString(R.string.wifi_error_message);
			} else {
				errorMessage += getString(R.string.communication_error_message);
			}
			errorMessage += "\n\n" + status;
			errorMessage += "\n\n" + communication.getErrorText();
			handler.post(new RetryDialogRunnable(this));
			break;
		}
	}

	/**
	 * リトライ時の状態確認
	 */
	public final void onConnectionRetry() {
		// Reached from RetryConnectionCallback after a reconnect; it applies the same evaluation
		// as the first check.
		checkConnection();
	}

	/** 次の画面起動 */
	private void startNextScreen() {
		// AVR registration takes priority: the portal opens whenever the AVR is ready, even if the
		// BDP is ready too. Only a BDP-only setup consults bdpControlType, where 1 picks code 5
		// (cursor-key remote) and any other value picks code 4 (play-key remote). If neither is
		// ready, the screen returns to the stack root.
		if (avrMemory.isReady()) {
			// AVR が登録済なら無条件でポータル画面へ
			openNextActivity(STATUS_PORTAL);
		} else if (bdpMemory.isReady()) {
			// 登録されていなくても、BDPのみなら 他のリモコンへ遷移
			if (1 == appMemory.appSettings.bdpControlType) {
				// キーリモコン
				openNextActivity(5);
			} else {
				// 通常リモコン
				openNextActivity(4);
			}
		} else {
			// 両方未登録なら待機画面へ
			goToStackRoot();
		}
	}

	// ==========================================================================
	// ユーザーインターフェース制御
	/** 「選択OKボタン」の状態変更 */
	final void updateOkButton() {
		// OK becomes usable when at least one box is ticked. The separate label TextView is
		// recoloured white or grey to match the button's state.
		if (avrCheckBox.isChecked() || bdpCheckBox.isChecked()) {
			okButton.setEnabled(true);
			okButton.setClickable(true);
			okTextView.setTextColor(Color.rgb(255, 255, 255));
		} else {
			okButton.setEnabled(false);
			okButton.setClickable(false);
			okTextView.setTextColor(Color.rgb(122, 122, 122));
		}
	}

	/** プログレス表示オン・チェック */
	final void showProgress() {
		// Shows the overlay and starts a connection with argument 255; ConnectionCheckCallback
		// then calls checkConnection. It is used for the automatic first check, the OK button and
		// the retry buttons.
		progressLayout.setVisibility(View.VISIBLE);
		// 上で 接続CMDから チェック開始
		ConnectionCheckCallback callback = new ConnectionCheckCallback(this);
		communication.connectWithCallback(255, callback);
	}

	/** 待機画面にもどる */
	private void goToStackRoot() {
		// Cancels communication and marks appMemory for a pending save before replacing this
		// screen with the stack root. It is used when a category is missing, on Back, and when
		// neither category is ready.
		Communication.getInstance().cancel();
		appMemory.pendingSave = true;
		navigateAndFinish(StackRootActivity.class);
	}

	// ==========================================================================
	// 画面遷移時の通常動作
	@Override
	protected final void rebootIfMemoryReleased() {
		// 本復帰画面では不要
	}

	/**
	 * Overridden empty; this screen builds its own network dialogs in checkConnection.
	 */
	@Override
	protected final void showNetworkErrorDialog() {
		// Nothing to do !
	}

	// ==========================================================================
	/*
	 * エラーダイアログ制御
	 */
	@Override
	public void onClick(View v) {
		// Only a showing dialog with a non-negative id is handled here; any other click goes to
		// the base class. The dialog id is captured before dismiss and used after it.
		if (null != dialogManager.getDialog() && dialogManager.getDialog().isShowing()
				&& dialogManager.getDialogId() >= 0) {
			int mode = dialogManager.getDialogId();
			boolean btnOne, btnTwo, btnThree;
			btnOne = btnTwo = btnThree = false;
			// The top, middle and bottom buttons set btnOne, btnTwo and btnThree. The single and
			// left buttons set none of them, so for those buttons the dialog just closes.
			if (v == dialogManager.getSingleButton()) {
			} else if (v == dialogManager.getTopButton()) {
				btnOne = true;
			} else if (v == dialogManager.getMiddleButton()) {
				btnTwo = true;
			} else if (v == dialogManager.getBottomButton()) {
				btnThree = true;
			} else if (v == dialogManager.getLeftButton()) {
			}
			// ダイアログを閉じる
			dialogManager.dismiss();
			// Ids 0 and 3, 2 and 1 all use the middle button for demo mode. Ids 0, 3 and 2 send
			// the top button to product selection. The bottom button retries for 0, 3 and 1, and
			// opens the market search for targetPackage for 2.
			switch (mode) {
			case 0:
			case 3:
				if (btnOne) {
					// 設定画面を呼び出し、製品選択を行う
					openNextActivity(STATUS_ERROR);
				} else if (btnTwo) {
					// 未接続モードで起動
					startDemoCheck(true);
				} else if (btnThree) {
					// 状態再チェック
					showProgress();
				}
				break;
			case 2:
				if (btnOne) {
					// 設定画面を呼び出し、製品選択を行う
					openNextActivity(STATUS_ERROR);
				} else if (btnTwo) {
					// 未接続モードで起動
					startDemoCheck(true);
				} else if (btnThree) {
					// Marketを起動 (コントローラ系)
					super.openMarketSearch(targetPackage);
				}
				break;
			case 1:
				if (btnOne) {
					// NG設定し、再チェック
					if (null != selectedMemory) {
						// Marks the category that did not connect as failed, then continues as if
						// the check had passed; nothing is marked when selectedMemory is null.
						selectedMemory.failed = true;
					}
					startNextScreen();
				} else if (btnTwo) {
					// 未接続モードで起動
					startDemoCheck(true);
				} else if (btnThree) {
					// 状態再チェック
					showProgress();
				}
				break;
			}
			return;
		}
		super.onClick(v);
	}

	// ==========================================================================
	// アクティビティの基本動作
	/** 生成 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppLog.debug("TMP", "StartingActivity onCreate");

		getIntent();

		// 既にダーティであれば、既に稼働中
		alreadyStarted = MemoryManager.getInstance().dirty;
		// When MemoryManager already reports dirty, this instance finishes immediately without
		// building its screen.
		if (alreadyStarted) {
			AppLog.debug("TMP", "StartingActivity Finish (by already started)");
			finish();
		} else {
			setContentView(R.layout.layout_starting);
			this.progressLayout = (ViewGroup) findViewById(R.id.LinearLytOpeningProgress);
			this.selectPanel = (ViewGroup) findViewById(R.id.FrameLytSelStartPanel);
			this.avrTextView = (TextView) findViewById(R.id.TextAVR);
			this.avrCheckBox = (CheckBox) findViewById(R.id.CheckBoxAVR);
			this.bdpTextView = (TextView) findViewById(R.id.TextBDP);
			this.bdpCheckBox = (CheckBox) findViewById(R.id.CheckBoxBDP);
			this.okButton = (ImageButton) findViewById(R.id.ButtonSelectOK);
			this.okTextView = (TextView) findViewById(R.id.TextSelectOK);
			this.demoButton = (ImageButton) findViewById(R.id.ButtonSelectDemo);
			this.demoTextView = (TextView) findViewById(R.id.TextSelectDemo);
			// 画面をクリアにする
			progressLayout.setVisibility(View.INVISIBLE);
			// The progress overlay and the panel both start hidden; later code shows one of them
			// depending on registration.
			selectPanel.setVisibility(View.INVISIBLE);
			// 次のAct呼び出し用のハンドラを取得
			handler = new Handler();
			// contextの取得
			appContext = this.getApplicationContext();
			communication.setContext(appContext);
			// 登録済みの情報を保存
			if (appMemory.dirty) {
				// Pending changes are saved first, so the load that follows reads them back.
				appMemory.save(appContext);
			}
			// メモリの再取得
			appMemory.load(appContext);
			appMemory.dirty = true;
			// Files under the app's TMP folder are removed on every start that gets this far.
			String path = appContext.getFilesDir().getAbsolutePath() + "/TMP";
			File target = new File(path);
			Common.deleteRecursively(target);
			// メモリの仮初期化
			if (appMemory.youtubeInfo.info.entries.isEmpty()) {
				byte[] data = null;
				try {
					InputStream stream = this.getResources().getAssets().open("FY14MovieList.xml");
					// The buffer is sized from available() and filled with a single read. Any
					// exception leaves data null, and the YouTube list stays empty.
					data = new byte[stream.available()];
					stream.read(data);
					stream.close();
				} catch (Exception e) {
					data = null;
				}
				if (data != null) {
					YouTubeInfo infoAsset = new YouTubeInfo();
					infoAsset.parse(data);

					String source = null;
					try {
						source = new String(data, "UTF-8");
					} catch (UnsupportedEncodingException exception) {
					}
					// A copy of the parsed list goes into appMemory. xmlText is replaced only when
					// the UTF-8 decode succeeded.
					appMemory.youtubeInfo.info = infoAsset.copy();
					if (source != null) {
						appMemory.youtubeInfo.xmlText = new String(source);
					}
				}
			}

			// 登録記憶カテゴリのチェック
			avrMemory = appMemory.getCategory(0);
			bdpMemory = appMemory.getCategory(1);
			// If either category is missing, the screen goes to the stack root and no version or
			// connection check starts.
			if (avrMemory == null || bdpMemory == null) {
				goToStackRoot();
				return;
			}

			// 最新状態の確認開始
			CheckVersionUp.getInstance().startBasicInfoCheck();
			// 通信で状態を確認
			if (avrMemory.ready || bdpMemory.ready) {
				// 登録済みが存在する場合は、自動的に接続チェックを行う
				showProgress();
			} else {
				// 未登録なら即時選択MENU
				// リスナーを各種設定
				avrTextView.setOnClickListener(new AvrLabelClickListener(this));
				// Each box gets its stored state before its change listener is attached, so this
				// first setChecked neither saves nor updates the OK button; updateOkButton is then
				// called once directly.
				avrCheckBox.setChecked(avrMemory.ready);
				avrCheckBox.setClickable(true);
				AvrCheckListener avrListener = new AvrCheckListener(this);
				avrCheckBox.setOnCheckedChangeListener(avrListener);
				bdpTextView.setOnClickListener(new BdpLabelClickListener(this));
				bdpCheckBox.setChecked(bdpMemory.ready);
				bdpCheckBox.setClickable(true);
				BdpCheckListener bdpListener = new BdpCheckListener(this);
				bdpCheckBox.setOnCheckedChangeListener(bdpListener);
				updateOkButton();
				okButton.setOnClickListener(buttonListener);
				demoButton.setEnabled(true);
				demoButton.setClickable(true);
				demoButton.setOnClickListener(buttonListener);
				demoTextView.setTextColor(Color.rgb(255, 255, 255));
				// ここで見かけ定義
				selectPanel.setVisibility(View.VISIBLE);
				// アニメーション指定
				Animation slide = AnimationUtils.loadAnimation(this, R.anim.start_panel_open);
				selectPanel.setAnimation(slide);
			}
		}
	}

	/** 解放 */
	@Override
	protected void onDestroy() {
		AppLog.debug("TMP", "StartActivity onDestroy");

		// ダイアログを閉じる 必須
		dialogManager.dismiss();
		// インスタンス変数を明示的にnull化
		avrMemory = null;
		bdpMemory = null;
		appContext = null;
		handler = null;

		/** 親クラスオブジェクトを解放 */
		super.onDestroy();
	}

	/** キー押下（ダイアログ用） */
	@Override
	public boolean onKey(DialogInterface arg0, int arg1, KeyEvent arg2) {
		// Back on this activity's dialog closes the dialog and goes to the stack root, and Search
		// is swallowed. Other keys and other dialogs go to the base handler.
		if (arg0 == dialogManager.getDialog()) {
			if (arg1 == KeyEvent.KEYCODE_BACK) {
				// バックキーは自分で
				dialogManager.dismiss();
				goToStackRoot();
				return true;
			}
			if (arg1 == KeyEvent.KEYCODE_SEARCH) {
				// 検索キーは無効
				return true;
			}
		}
		return super.onKey(arg0, arg1, arg2);
	}

	/** キー押下 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;

		switch (keyCode) {
		// Back from the screen itself always goes to the stack root and is reported as handled.
		case KeyEvent.KEYCODE_BACK:
			// 自分でダイアログを受けています。
			goToStackRoot();
			result = true;
			break;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}

		return result;
	}

	/** 再開 */
	@Override
	protected void onResume() {
		AppLog.debug("TMP", "StartingActivity onResume");

		/** 親クラスオブジェクトを再開 */
		super.onResume();
	}
}
