/*
 * Drives the listening-mode screen. A radio group chooses between the Optimum, Direct and Other
 * lists. The chosen group, kept in appSettings.listeningModeGroup, decides which ModeListSource
 * the shared modeSource field holds for ModeListAdapter to read. Tapping a row sends that entry's
 * select id through connectionManager, and receiver callbacks chain further status requests:
 * power, then operation mode or audio status, then listening mode. Each request kind has a slot in
 * pendingFlags that is raised when its request goes out and cleared by the matching callback or by
 * a runnable 5000 ms later, so each kind has at most one request outstanding. Views are looked up
 * on resume and released on pause, and screenActive keeps the update methods idle outside that
 * span.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.listeningmode;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import jp.selvedex.avsoft.android.icontrolav.activity.TransitionBarActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.portal.PortalActivity;
import jp.selvedex.avsoft.android.icontrolav.common.Common;
import jp.selvedex.avsoft.android.icontrolav2013.R;

/**
 * リスニングモード画面用Activity
 */
public class ListeningModeActivity extends TransitionBarActivity {
	/*
	 * フラグ定義
	 */
	/** リスニングモードOptimum */
	private final int optimumMode = 0;

	/** リスニングモードDirect */
	private final int directMode = 1;

	/** リスニングモードOther */
	private final int otherMode = 2;
	
	/** フラグ管理数 */
	private final int flagCount = 3;

	/** フラグリセットまでの時間(ms) */
	private final int flagResetDelayMs = 5000;
	
	
	/** モードタイプOptimum */
	private final int modeTypeOptimum = 0;
	
	/** モードタイプDirect */
	private final int modeTypeDirect = 1;
	
	/** モードタイプOther */
	private final int modeTypeOther = 2;
	
	/** モードタイプUnknown */
	private final int modeTypeUnknown = 3;

	/** モードタイプ数 */
	private final int modeTypeCount = 4;
	
	/** PostDelayedステータスフラグ */
	final boolean[] pendingFlags = new boolean[flagCount + 1];

	/** RadioItemID */
	private final int[] radioItemIds = { R.id.radioitem_0, R.id.radioitem_1,
			R.id.radioitem_2 };

	
	/*
	 * member変数宣言
	 */
	/** ListviewAdapter */
	private ModeListAdapter listAdapter = null;

	/** Handler */
	private Handler handler = null;


	/** Activity表示状態 */
	private boolean screenActive = false;
	
	/** 表示中のモードタイプ */
	private int currentMode = modeTypeUnknown;

	/** 一覧リソース */
	ModeListSource modeSource = null;

	/** リストをスクロール */
	final private Runnable scrollListRunnable = new Runnable() {
		public final void run(){
			// Smooth scroll, posted from onListeningModeChanged once the screen is showing.
			updateModeListViewScroll(true);
		}
	};

	/** フラグリセット */
	final private Runnable flagResetRunnable0 = new Runnable() {
		public final void run(){
			// Slot 0 guards the power request. Resetting it after the delay means a reply that
			// never arrives does not block later requests.
			pendingFlags[0] = false;
		}
	};

	/** フラグリセット */
	final private Runnable flagResetRunnable1 = new Runnable() {
		public final void run(){
			// Slot 1 guards the audio-status request.
			pendingFlags[1] = false;
		}
	};

	/** フラグリセット */
	final private Runnable flagResetRunnable2 = new Runnable() {
		public final void run(){
			// Slot 2 guards the listening-mode request.
			pendingFlags[2] = false;
		}
	};

	/** フラグリセット */
	final private Runnable flagResetRunnable3 = new Runnable() {
		public final void run(){
			// Slot 3 guards the operation-mode request.
			pendingFlags[3] = false;
		}
	};

	/** リスニングモード text */
	private TextView modeText;

	/** リスニングモード選択 画面 RadioGroup */
	private RadioGroup radioGroup;

	/** リスニングモード選択　画面 */
	private View radioLayout;

	/** ListView */
	private ListView listView;

	/** ラジオグリッドインデックス **/
	int optimumRadioId;
	/**
	 * These ids are filled in onTransitionResumed from the three radio items.
	 */
	int directRadioId;
	int otherRadioId;

	/**
	 * リスニングモード選択のラジオボタン 移動先モード変更
	 */
	private RadioGroup.OnCheckedChangeListener checkedListener = 
		new RadioGroup.OnCheckedChangeListener() {
		public final void onCheckedChanged(RadioGroup group,
				int checkedId) {
			// Any checkedId that is none of the three, for example -1, falls back to Optimum (0).
			int ma = optimumMode;

			if (optimumRadioId == checkedId) {
				ma = optimumMode;
			} else if (directRadioId == checkedId) {
				ma = directMode;
			} else if (otherRadioId == checkedId) {
				ma = otherMode;
			}

			// The setting is stored first because updateModeRadio and updateCurrentMode both read
			// appSettings.listeningModeGroup.
			appMemory.appSettings.listeningModeGroup = ma;
			updateModeRadio();
			updateCurrentMode();
		}
	};

	/**
	 * リスニングモード選択ラジオボタンの表示更新
	 */
	final void updateModeRadio() {
		// checked becomes false only when the stored group lies outside 0..2.
		boolean checked = true;
		if (screenActive) {
			// When operationMode is 1 the selector is hidden and its checked state is left untouched.
			if (1 != appMemory.avrRemote.status.operationMode) {
				int checkId = optimumRadioId;
				switch (appMemory.appSettings.listeningModeGroup) {
				case modeTypeOptimum:
					checkId = optimumRadioId;
					break;

				case modeTypeDirect:
					checkId = directRadioId;
					break;

				case modeTypeOther:
					checkId = otherRadioId;
					break;

				// An appSettings.listeningModeGroup outside 0..2 clears the check and dims every button.
				default:
					checked = false;
					break;
				}

				// The listener is detached while checking from code, so check() and clearCheck()
				// do not re-enter onCheckedChanged and overwrite appSettings.listeningModeGroup.
				radioGroup.setOnCheckedChangeListener(null);
				if (checked) {
					radioGroup.check(checkId);
					highlightRadioButton(radioGroup, radioItemIds, checkId);
				} else {
					radioGroup.clearCheck();
					dimRadioButtons(radioGroup, radioItemIds);
				}
				radioGroup.setOnCheckedChangeListener(checkedListener);
				radioLayout.setVisibility(View.VISIBLE);
			} else {
				radioLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 選択中のモードタイプに応じて一覧リソースを切り替える
	 */
	final void updateCurrentMode() {

		// Only when the resulting type differs from currentMode is the old source closed and
		// disposed and a new one built and opened. If the type is unchanged, the list is left as
		// it is.
		if (screenActive) {
			// With operationMode 1 the Direct list is shown whatever appSettings.listeningModeGroup holds.
			int mode = modeTypeDirect;
			if (1 != appMemory.avrRemote.status.operationMode) {
				switch (appMemory.appSettings.listeningModeGroup) {
				case modeTypeOptimum:
					mode = modeTypeOptimum;
					break;

				case modeTypeDirect:
					mode = modeTypeDirect;
					break;

				case modeTypeOther:
					mode = modeTypeOther;
					break;

				default:
					// modeTypeUnknown gets no source, so the adapter reports zero rows.
					mode = modeTypeUnknown;
					break;
				}
			}

			if (mode != currentMode) {
				if (null != modeSource) {
					// onClose empties the old list before onDispose releases its references.
					modeSource.onClose();
					modeSource.onDispose();
					modeSource = null;
				}

				currentMode = mode;

				switch (currentMode) {
				case modeTypeOptimum:
					modeSource = new OptimumModeListSource();
					break;

				case modeTypeDirect:
					modeSource = new DirectModeListSource();
					break;

				case modeTypeOther:
					modeSource = new OtherModeListSource();
					break;

				default:
					break;
				}

				if (null != modeSource) {
					modeSource.onOpen();
				}
				
				// The adapter is told to rebuild and any pending smooth scroll for the old list is
				// cancelled. The list then jumps, without animation, to the row of the active
				// mode.
				if (null != listAdapter) {
					listAdapter.notifyDataSetInvalidated();
					handler.removeCallbacks(scrollListRunnable);
					updateModeListViewScroll(false);
				}
			}
		}
	}

	/**
	 * リスニングモード選択リストのタッチリスナ
	 */
	private AdapterView.OnItemClickListener itemClickListener = 
		new AdapterView.OnItemClickListener() {
		public final void onItemClick(
				AdapterView<?> parent, View view, int position, long id) {
			// selectItemAt returns -1 for rows past the end, and in that case nothing is sent.
			int modeId = -1;

			if (null != modeSource) {
				modeId = modeSource.selectItemAt(position);
			}

			if (0 <= modeId) {
				connectionManager.setListeningMode(modeId);

				// In demo mode the listening-mode callback runs here directly, after selectItemAt
				// has already updated the stored mode.
				if (appMemory.demoMode) {
					onListeningModeChanged();
				}
			}
		}
	};

	/**
	 * リスニングモード名の表示反映
	 */
	private void updateModeText(){
		if (screenActive) {
			// The name is looked up from both the listening mode and the codec in the extra
			// status. notifyDataSetChanged then redraws the rows so the marker follows the new
			// mode.
			int modeId = appMemory.avrRemote.status.listeningMode; 
			int infoIndex = appMemory.avrRemote.status.extraStatus.codec; 
			String name = appMemory.avrRemote.avrModel.listeningModeTable.getModeName(modeId, infoIndex);

			// リスニングモード名の表示
			modeText.setText(name);
			listAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * ステータスフラグのタイムアウト処理を設定
	 */
	private void updateFlag0ResetTime(){
		// getPower is sent only when slot 0 is clear. The delayed reset frees the slot after 5000
		// ms if onPowerChanged never clears it.
		if (!pendingFlags[0]) {
			handler.removeCallbacks(flagResetRunnable0);

			//フラグを立てる
			pendingFlags[0] = true;

			//フラグリセットをする
			handler.postDelayed(flagResetRunnable0,flagResetDelayMs);

			connectionManager.getPower();
		}
	}

	/**
	 * ステータスフラグのタイムアウト処理を設定
	 */
	private void updateFlag1ResetTime(){
		// Same pattern for getAudioStatus under slot 1, which onAudioStatusChanged clears.
		if (!pendingFlags[1]) {
			handler.removeCallbacks(flagResetRunnable1);

			//フラグを立てる
			pendingFlags[1] = true;

			//フラグリセットをする
			handler.postDelayed(flagResetRunnable1,flagResetDelayMs);

			connectionManager.getAudioStatus();
		}
	}

	/**
	 * ハンドル接続時処理
	 * 
	 */
	@Override
	final protected void onListeningModeChanged() {
		// 各ステータスも更新
		handler.removeCallbacks(flagResetRunnable2); // ステータスフラグのタイムアウト処理
		// Clearing flag 2 lets the next onAudioStatusChanged send its request again.
		pendingFlags[2] = false;						// ステータスフラグのタイムアウト処理

		// リスニングモードの表示
		updateModeText();
		// Removing before posting keeps at most one scroll pending, however many mode changes
		// arrive.
		handler.removeCallbacks(scrollListRunnable);
		handler.post(scrollListRunnable);
	}

	/**
	 * ハンドル切断時処理
	 * 
	 */
	@Override
	final protected void onHandleDisconnected() {
		// A disconnect asks for the audio status again, subject to slot 1.
		updateFlag1ResetTime();
	}

	/**
	 * ActivityCreate時処理
	 */
	@Override
	protected final void onTransitionCreated() {
		// レイアウトの設定
		setContainerLayout(R.layout.layout_listening_mode);

		// ステータスフラグのタイムアウト処理
		for (int i = 0; i < pendingFlags.length; i++) {
			// All four slots start clear, so the first requests are sent.
			pendingFlags[i] = false;
		}

		// ハンドラの生成
		handler = new Handler();

		// Starting at Unknown means the first updateCurrentMode builds a source for any of the
		// three real types.
		currentMode = modeTypeUnknown;

		listView = (ListView) findViewById(R.id.ListViewListeningMode);

		listView.setItemsCanFocus(true);
		listView.setVerticalFadingEdgeEnabled(false);

		// Listviewのbaseクラスの生成
		listAdapter = new ModeListAdapter(this);

		listView.setAdapter(listAdapter);
	}

	/**
	 * アクティビティ復帰時処理
	 * 
	 */
	@Override
	protected final void onOperationModeUpdated() {
		// The operation-mode reply clears slot 3 and refreshes the selector and list for the mode
		// just read. It then asks for the audio status.
		handler.removeCallbacks(flagResetRunnable3);	// ステータスフラグのタイムアウト処理
		pendingFlags[3] = false;						// ステータスフラグのタイムアウト処理

		updateModeRadio();
		updateCurrentMode();

		// 各情報の取得要求を行う
		updateFlag1ResetTime();
	}

	/**
	 * 選択中の項目までリストをスクロールする
	 * 
	 * @param touch
	 *            true:スムーズスクロール false:即時移動
	 */
	final private void updateModeListViewScroll(boolean touch) {
		if (screenActive) {
			// findSelectedIndex returns -1 when no row matches, and then the list is not moved.
			int index = -1;
			
			if(null != modeSource){
				index = modeSource.findSelectedIndex();
			}
			
			if (0 <= index) {
				if (touch) {
					listView.smoothScrollToPosition(index);
				} else {
					listView.setSelection(index);
				}
			}
		}
	}

	/**
	 * 自身の接続終了時処理
	 * 
	 */
	@Override
	protected final void onPowerChanged() {
		//各ステータスも更新
		handler.removeCallbacks(flagResetRunnable0);	//ステータスフラグのタイムアウト処理
		// Power 0 leaves this screen for the portal. Otherwise the next request is the operation
		// mode when the model supports it, and the audio status when it does not.
		pendingFlags[0] = false;						//ステータスフラグのタイムアウト処理

		if(appMemory.avrRemote.status.power == 0){
			setPendingTransition(3);
			navigateAndFinish(PortalActivity.class);
		}else{
			if(appMemory.avrRemote.avrModel.operationModeSupported){
				if(!pendingFlags[3]){
					handler.removeCallbacks(flagResetRunnable3);	//ステータスフラグのタイムアウト処理
	
					//フラグを立てる
					pendingFlags[3] = true;
	
					//フラグリセットをする
					handler.postDelayed(flagResetRunnable3,flagResetDelayMs);
	
					connectionManager.getOperationMode();
				}
			}else{
				//フラグを立てる
				updateFlag1ResetTime();
			}
		}
	}

	/**
	 * リスニングモード選択画面離脱　アクティビティ離脱時処理
	 * 
	 */
	@Override
	protected final void onTransitionPaused() {
		// Every timer and slot is cleared, so the next resume starts with no request blocked.
		handler.removeCallbacks(flagResetRunnable0);	//ステータスフラグのタイムアウト処理
		handler.removeCallbacks(flagResetRunnable1);	//ステータスフラグのタイムアウト処理
		handler.removeCallbacks(flagResetRunnable2);	//ステータスフラグのタイムアウト処理
		handler.removeCallbacks(flagResetRunnable3);	//ステータスフラグのタイムアウト処理

		for (int i = 0; i < pendingFlags.length; i++) {
			pendingFlags[i] = false;					//ステータスフラグのタイムアウト処理
		}

		// With screenActive false, the update methods do nothing while the views below are
		// released.
		screenActive = false;

		// タッチリスナ 解除
		listView.setOnItemClickListener(null);

		/** リスニングモード画面 */
		radioGroup.setOnCheckedChangeListener(null);

		// These three views are looked up again in onTransitionResumed. listView is kept because
		// it and its adapter are set up once in onTransitionCreated.
		modeText = null;
		radioGroup = null;
		radioLayout = null;
	}

	/**
	 * リスニングモード選択画面　アクティビティ復帰時処理
	 * 
	 */
	@Override
	final protected void onTransitionResumed() {
		appMemory.selectedIndex = 9;

		modeText = (TextView) findViewById(R.id.TextViewListionMode);
		// The placeholder stays until updateModeText writes the real name.
		modeText.setText("-----");

		radioLayout = findViewById(R.id.LayoutRadioGroupListeningMode);
		radioGroup = (RadioGroup) radioLayout.findViewById(R.id.radiogroup);

		RadioButton btn0 = (RadioButton) radioGroup.findViewById(R.id.radioitem_0);
		btn0.setText("Optimum");

		RadioButton btn1 = (RadioButton) radioGroup.findViewById(R.id.radioitem_1);
		btn1.setText("Direct");

		RadioButton btn2 = (RadioButton) radioGroup.findViewById(R.id.radioitem_2);
		btn2.setText("Other");

		optimumRadioId = radioGroup.findViewById(R.id.radioitem_0).getId();
		directRadioId = radioGroup.findViewById(R.id.radioitem_1).getId();
		otherRadioId = radioGroup.findViewById(R.id.radioitem_2).getId();

		// The buttons start dimmed; updateModeRadio then highlights the selected one.
		dimRadioButtons(radioGroup, radioItemIds);

		// タッチリスナ 設定
		listView.setOnItemClickListener(itemClickListener);
		radioGroup.setOnCheckedChangeListener(this.checkedListener);

		// This must be set before updateModeRadio and updateCurrentMode, which do nothing while
		// it is false.
		screenActive = true;

		updateModeRadio();
		updateCurrentMode();

		// onForeground reloads the source, shows the name and starts the request chain with the
		// power query.
		onForeground();
	}

	/**
	 * onForegroundイベントに対する処理を行う
	 * 
	 */
	@Override
	final protected void onForeground() {
		// Reopening rebuilds items, so the list reflects the table and showHidden as they are now.
		if(null != modeSource){
			modeSource.onOpen();
		}

		updateModeText();

		//フラグを立てる
		if(Common.eAppStatus.APL_STATUS_ACTIVE == appMemory.appStatus){
			// Requests go out only while the app status is active and this screen is showing.
			if (screenActive) {
				updateFlag0ResetTime();
			}
		}
	}
	
	/**
	 * スリープ解除時処理
	 * 
	 */
	@Override
	final protected void onSleepOff() {
		// After waking, the power query is repeated under the same conditions as in onForeground.
		super.onSleepOff();

		//フラグを立てる
		if(Common.eAppStatus.APL_STATUS_ACTIVE == appMemory.appStatus){
			if (screenActive) {
				updateFlag0ResetTime();
			}
		}
	}
	
	/**
	 * ポータルから離脱した時の処理
	 * 
	 */
	@Override
	final protected void onAudioStatusChanged() {
		// An audio-status reply clears slot 1, then asks for the listening mode under slot 2.
		handler.removeCallbacks(flagResetRunnable1);	//ステータスフラグのタイムアウト処理
		pendingFlags[1] = false;						//ステータスフラグのタイムアウト処理
		
		if(!pendingFlags[2]){
			handler.removeCallbacks(flagResetRunnable2);	//ステータスフラグのタイムアウト処理
	
			//フラグを立てる
			pendingFlags[2] = true;
	
			//フラグリセットをする
			handler.postDelayed(flagResetRunnable2,flagResetDelayMs);
	
			connectionManager.getListeningMode();
		}
	}
	
	/**
	 * 終了処理
	 */
	@Override
	public void onDestroy() {
		// 各インスタンスのnull設定

		if (null != handler) {
			// The scroll runnable is removed before the handler is dropped, so it cannot run once
			// listView is null.
			handler.removeCallbacks(scrollListRunnable);
		}

		handler = null;
		listView = null;

		if (null != modeSource) {
			// Disposing releases the source's list and memory reference.
			modeSource.onDispose();
		}
		modeSource = null;

		super.onDestroy();
	}
	
}
