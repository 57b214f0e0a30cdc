/*
 * Shows the devices of the pending DeviceMemory entry as a list, together with an ON/OFF radio
 * pair, category buttons, an update button and a progress area. onCreate finds the views and binds
 * listener objects that each hold this activity. onResume counts the rows, then either starts a
 * reconnect or redraws through changeToDeviceListView, which rebuilds the rows whenever the list
 * is visible. loadState drives the display: zero is idle, and any other value shows progress and
 * blocks the back key, the top-left button and row taps. Rows are the stored devices minus the
 * current device, followed by one trailing row for the current device.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.setting.products;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import jp.selvedex.avsoft.android.icontrolav.activity.BaseActivity;
import jp.selvedex.avsoft.android.icontrolav.common.Common;
import jp.selvedex.avsoft.android.icontrolav.memory.device.DeviceInfo;
import jp.selvedex.avsoft.android.icontrolav.memory.device.DeviceMemory;
import jp.selvedex.avsoft.android.icontrolav2013.R;

/**
 * デバイス選択画面.
 *
 */
public class SelectProductActivity extends BaseActivity {

	// ラジオボタンID.
	private final int[] radioIds = {
			 R.id.radioitem_0
			,R.id.radioitem_1
	};

	// カテゴリボタンID.
	private final int[] categoryIds = {
			 R.id.CategoryButtonAVR
			,R.id.CategoryButtonBDP
	};

	// TEXTPPカテゴリボタンID.
	final int[] textCategoryIds = {
			 R.id.TextCategoryButton
	};

	// 選択アイテム情報.
	ArrayList<ProductItem> itemList = null;
	// 選択されたView.
	HashSet<View> selectedViews = null;

	// 設定情報.
	public DeviceMemory settingState = null;
	// ONまたはOFFラジオボタンID.
	int onRadioId, offRadioId;
	// カレントアイテム位置.
	int currentIndex;

	// アイテム数.
	private int itemCount;
	// 位置情報.
	private int scrollPosition = 0;
	// スクロール位置指定フラグ.
	private boolean pendingScroll;
	// 現在のロード状態.
	int loadState;

	/**
	 * Load states: 0 is idle. 1 is set while a search or reconnect runs and hides the list and the
	 * update button. 2, set by stopConnectionTimer, keeps the list visible beside the progress
	 * area.
	 */
	private final int stateFirst = 0;
	private final int stateSecond = 1;
	private final int stateThird = 2;
	private final int stateFourth = 3;
	private final int stateFifth = 4;
	private final int stateSixth = 5;

	private final int kindFirst = 0;
	private final int kindSecond = 1;
	private final int kindThird = 2;

	// リソース.
	private TextView categoryNameText;
	private TextView deviceNotFoundText;
	private TextView selectProductText;
	private TextView demoModeText;
	private RadioGroup deviceNameRadioGroup;
	private ListView itemListView;
	private ViewGroup progressLayout;
	Button updateButton;
	ViewGroup[] categoryButtons;
	private ProductListAdapter listAdapter;

	// ディストパッチ引数.
	String targetPackage = null;

	// エラーメッセージ情報.
	String errorTitle = null;
	String errorMessage = null;

	/**
	 * Posts ConnectTask and RetryConnectTask from onConnectionRestored and onConnectionLost; it is
	 * nulled in onDestroy.
	 */
	private Handler handler;

	// 更新.
	private View.OnClickListener updateClickListener = new ConfirmClickListener(this);

	// ラジオボタンイベント.
	private final RadioGroup.OnCheckedChangeListener radioCheckListener = new IpModeChangeListener(this);

	// カテゴリセレクトユーザ操作.
	private View.OnTouchListener categoryTouchListener = new RowTouchListener(this);

	// リストタッチユーザ操作.
	View.OnClickListener clickListener = new ProductClickListener(this);

	// リストアイテムイベント.
	private AdapterView.OnItemClickListener itemClickListener = new ListItemClickListener(this);

	// ライフサイクル.

	/**
	 * onCreate.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 設定情報取得.
		settingState = appMemory.pendingEntry;

		// レイアウト設定.
		setTitleBar(R.layout.layout_setting_select_device, R.string.select_product);
		setLeftTopBar(0);
		View tmp = findViewById(R.id.BtnTopBarRight);
		tmp.setVisibility(View.INVISIBLE);
		// アイテムデータ作成.
		itemList = new ArrayList();
		// Both collections are created before initViews and bindListeners run; onDestroy clears
		// and nulls them.
		selectedViews = new HashSet();
		// ハンドラー作成.
		handler = new Handler();
		// クリア.
		appMemory.refreshPending = false;
		// ビュー初期化.
		initViews();
		// イベントを設定.
		bindListeners();
	}

	/**
	 * onDestroy.
	 */
	@Override
	protected void onDestroy() {
		// ネットワークコネクションを切断.
		communication.cancel();

		// イベント設定解除.
		updateButton.setOnClickListener(null);
		// Click, check and item listeners are detached here. The category buttons keep their touch
		// listener, and only their array slots are nulled below.
		deviceNameRadioGroup.setOnCheckedChangeListener(null);
		itemListView.setOnItemClickListener(null);

		for (int i = 0; i < categoryButtons.length; i++) {
			categoryButtons[i] = null;
		}

		deviceNameRadioGroup = null;
		categoryNameText = null;
		deviceNotFoundText = null;
		selectProductText = null;
		demoModeText = null;
		itemListView = null;
		progressLayout = null;
		updateButton = null;
		categoryButtons = null;

		// After this point markSelected and buildItemList must not run, since both dereference
		// these collections.
		selectedViews.clear();
		selectedViews = null;

		// リストアイテムの解放.
		itemList.clear();
		itemList = null;
		settingState = null;
		// エラーメッセージ情報.
		errorTitle = null;
		errorMessage = null;
		// ハンドラー.
		handler = null;
		// スーパークラスの処理.
		super.onDestroy();
	}

	/**
	 * onKeyDown.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is swallowed while loadState is non-zero, so the screen cannot be left during a
		// search or reconnect; otherwise default handling applies.
		if (keyCode == KeyEvent.KEYCODE_BACK && isBusy()) {
			return true;
		}
		return super.onKeyDown( keyCode, event );
	}

	/**
	 * onPause.
	 */
	@Override
	protected void onPause() {
		// スーパークラスの処理.
		super.onPause();

		// ネットワークコネクションを切断.
		communication.cancel();
	}

	/**
	 * onResume.
	 */
	@Override
	protected void onResume() {
		// スーパークラスの処理.
		super.onResume();

		// Each resume starts idle, because onPause has already cancelled any communication that
		// was running.
		loadState = 0;

		// デモモードの場合.
		if (appMemory.demoMode){
			// デモモード表示.
			demoModeText.setVisibility(View.VISIBLE);
		}
		else {
			// デモモード表示を隠す.
			demoModeText.setVisibility(View.INVISIBLE);
		}

		// クリア.
		pendingScroll = appMemory.refreshPending;
		// A scroll to the selected row is requested only when a refresh was pending; buildItemList
		// refills scrollPosition.
		scrollPosition = 0;
		// countItems also recomputes currentIndex, which buildItemList and showDeviceDetail use to
		// map rows to devices.
		itemCount = countItems();

		// A pending request with a setting entry triggers a reconnect. loadState 1 hides the list,
		// refreshPending asks the next resume for a full refresh, and the redraw here skips
		// refreshList.
		if (appMemory.pendingFlag && null != settingState) {
			// 状態を設定.
			loadState = stateSecond;
			appMemory.refreshPending = true;
			// 再接続だった場合.
			ReconnectCallback callback = new ReconnectCallback(this);
			communication.connectWithCallback(0xFF, callback);
			// ビュー更新.
			changeToDeviceListView(false);
		}
		// 表示更新.
		else {
			// ビュー更新.
			changeToDeviceListView(appMemory.refreshPending);
			// selectionPending is set by network connect and disconnect events outside demo mode;
			// here it only clears every selection border.
			if (appMemory.selectionPending) {
				markSelected(null);
			}
		}

		// Both flags are consumed on every resume, so a later resume neither reconnects nor clears
		// borders unless they are set again.
		appMemory.selectionPending = false;
		appMemory.pendingFlag = false;
	}

	/**
	 * クリック.
	 */
	@Override
	public void onClick(View view) {
		// The top-left button leaves the screen only when idle; while busy the tap is ignored.
		if (view == findViewById(R.id.BtnTopBarLeft)) {
			// ロード中でなければ戻る.
			if (loadState == 0) {
				setPendingTransition(5);
				finish();
				applyTransitionAndReset();
			}
		}
		// ダイアログ表示中.
		else if (dialogManager.getDialog() != null && dialogManager.getDialog().isShowing() && dialogManager.getDialogId() >= 0) {
			// The dialog id and whether its right button was pressed are read before dismissing.
			// Id 5 is the two-button dialog that showErrorDialog builds for an uncontrollable
			// target; its right button opens a market search for the targetPackage chosen by
			// toErrorType.
			int dialogId = dialogManager.getDialogId();
			boolean okClicked = view == dialogManager.getRightButton();
			dialogManager.dismiss();
			// マーケットへ移動.
			if (5 == dialogId && okClicked) {
				super.openMarketSearch(targetPackage);
			}
		}
		else {
			super.onClick(view);
		}
	}

	/**
	 * ネットワーク再接続完了.
	 */
	public final void onConnectionRestored() {
		// ロード終了.
		loadState = stateFirst;
		// 表示更新.
		handler.post(new ConnectTask(this));
	}

	/**
	 * ネットワーク再接続失敗.
	 */
	public final void onConnectionLost() {
		// ロード終了.
		loadState = stateFirst;
		// 表示更新.
		handler.post(new RetryConnectTask(this));
	}

	/**
	 * 選択アイテムに枠を表示する.
	 */
	void markSelected(View item) {
		// Hides every previously marked view and forgets it, so at most one border shows; passing
		// null just clears all borders.
		if (null != selectedViews) {
			for (Iterator iterator = selectedViews.iterator(); iterator.hasNext();) {
				View chd = (View)iterator.next();
				chd.setVisibility(View.INVISIBLE);
			}
			selectedViews.clear();
		}
		if (null != item) {
			// 設定.
			item.setVisibility(View.VISIBLE);
			selectedViews.add(item);
		}
	}

	// 設定.

	@Override
	protected final void onNetworkConnected() {
		super.onNetworkConnected();
		// Outside demo mode, a connection change sets selectionPending. changeToDeviceListView
		// reads it to decide on the prompt text, and onResume reads it to clear borders.
		if (!appMemory.demoMode) {
			appMemory.selectionPending = true;
		}
	}

	@Override
	protected final void onNetworkDisconnected() {
		super.onNetworkDisconnected();
		if (!appMemory.demoMode) {
			appMemory.selectionPending = true;
		}
	}

	/**
	 * 設定変更.
	 */
	@Override
	protected final void onSettingsChanged() {
		// Rebuilds the rows, drops the selection borders and notifies the adapter.
		refreshList();
	}

	@Override
	protected final void onSettingsUnchanged() {
	}

	// メソッド

	/**
	 * View初期化.
	 */
	private void initViews() {
		// ラジオグループ.
		deviceNameRadioGroup = (RadioGroup)findViewById(R.id.LayoutSettingDeviceNameArea).findViewById(R.id.radiogroup);

		// ON.
		((RadioButton)deviceNameRadioGroup.findViewById(radioIds[0])).setText("ON");
		// The first radio is labelled ON and the second OFF. Their ids are kept so
		// changeToDeviceListView can check the one that matches hasSettingDevices.
		onRadioId = radioIds[0];
		// OFF.
		((RadioButton)deviceNameRadioGroup.findViewById(radioIds[1])).setText("OFF");
		offRadioId = radioIds[1];

		// ラジオ色設定.
		this.applyDefaultRadioColors(deviceNameRadioGroup, radioIds);

		categoryNameText = (TextView)this.findViewById(R.id.TextViewCategoryName);
		deviceNotFoundText = (TextView)this.findViewById(R.id.TextViewDeviceNotFound);
		selectProductText = (TextView)this.findViewById(R.id.TextViewSelectProduct);
		demoModeText = (TextView)this.findViewById(R.id.TextViewDemoMode);

		// リストアイテムView.
		itemListView = (ListView)findViewById(R.id.ListViewItemList);

		// プログレス.
		progressLayout = (ViewGroup)findViewById(R.id.RelativeLayoutProgress);
		updateButton = (Button)findViewById(R.id.ButtonSettingPselUpdate);

		// カテゴリスイッチ.
		categoryButtons = new ViewGroup[categoryIds.length];
		// Slots follow categoryIds, so slot 0 holds the AVR button and slot 1 the BDP button,
		// matching settingState.categoryNumber in changeToDeviceListView.
		for (int i = 0; i < categoryButtons.length; i++) {
			categoryButtons[i] = (ViewGroup)findViewById(categoryIds[i]);
		}

		// リストアダプタ.
		listAdapter = new ProductListAdapter(this, this);
		// refreshList notifies this adapter after rebuilding itemList.
		itemListView.setAdapter( listAdapter );
	}

	private void bindListeners() {
		this.updateButton.setOnClickListener(updateClickListener);
		this.deviceNameRadioGroup.setOnCheckedChangeListener(radioCheckListener);
		this.itemListView.setOnItemClickListener(itemClickListener);
		for (int i = 0; i < categoryButtons.length; i++) {
			this.categoryButtons[i].setOnTouchListener(categoryTouchListener);
		}
	}

	/**
	 * 表示更新.
	 */
	private void refreshList() {
		// クリア.
		appMemory.refreshPending = false;
		// アイテム再作成.
		buildItemList();
		// 選択アイテムをクリア.
		selectedViews.clear();
		// 画面更新.
		listAdapter.notifyDataSetChanged();

		// 位置指定.
		if (pendingScroll) {
			// The scroll is applied once and then cleared. scrollPosition is the row that
			// buildItemList matched to the selected device, or 0.
			pendingScroll = false;
			itemListView.setSelection(scrollPosition);
		}
	}

	/**
	 * ロード中かどうか.
	 */
	private boolean isBusy() {
		return 0 != loadState;
	}

	/**
	 * デバイスがあるかどうか.
	 */
	private boolean hasSettingDevices() {
		// False when there is no setting entry; otherwise the entry's isReady result.
		return null != settingState ? settingState.isReady() : false;
	}

	/**
	 * 選択しているデバイスを接続済みデバイスから取得.
	 */
	final DeviceInfo getCurrentDevice() {
		// Demo mode reads defaultDevice, otherwise manualDevice. settingState must be non-null
		// here, and the result may be null, which buildItemList and countItems check.
		return !appMemory.demoMode ? settingState.manualDevice : settingState.defaultDevice;
	}

	/**
	 * 現在選択しているカテゴリの接続形態を取得.
	 */
	final int getConnectionType() {
		// Maps categoryNumber 0 to connection type 1 and 1 to type 2, the same types
		// showErrorDialog queries for AVR and BD status; any other category gives 0.
		int connectionType = 0;
		switch(settingState.categoryNumber) {
		case 0:
			// AVR接続.
			connectionType = 1;
			break;
		case 1:
			// BD接続.
			connectionType = 2;
			break;
		default:
			break;
		}
		return connectionType;
	}

	/**
	 * カテゴリボタンを選択.
	 */
	void selectCategory(View button) {
		// Selects only the button equal to the argument, so null deselects every button. Each
		// button's text child is also unpressed and given the same selected state.
		for (int i = 0; i < categoryButtons.length; i++) {
			boolean eq = button == categoryButtons[i];
			categoryButtons[i].setSelected(eq);
			for (int j = 0; j < textCategoryIds.length; j++) {
				View subView = categoryButtons[i].findViewById(textCategoryIds[j]);
				if (subView != null) {
					subView.setPressed(false);
					subView.setSelected(eq);
				}
			}
		}
	}

	/**
	 * カテゴリボタン内のテキストの押下状態を設定.
	 */
	void setRowHighlighted(ViewGroup group, boolean pressed) {
		// Presses or releases only the text child of one category row; a group without that child
		// is left alone.
		for (int i = 0; i < textCategoryIds.length; i++) {
			View subView = group.findViewById(textCategoryIds[i]);
			if (subView != null) {
				subView.setPressed(pressed);
			}
		}
	}

	/**
	 * デバイス検索開始.
	 */
	void startUpdatingIpAddress() {
		// Follows the reconnect path in onResume: busy state 1 hides the list, and the search uses
		// the connection type of the current category.
		loadState = stateSecond;
		appMemory.refreshPending = true;
		ConnectCallback callback = new ConnectCallback(this);
		communication.searchAndConnect(getConnectionType(), callback);
		changeToDeviceListView(false);
	}

	/**
	 * デバイス詳細画面に遷移.
	 */
	void showDeviceDetail(int position) {
		// Row positions skip the current device's slot. Example: devices A, B, C with the current
		// device found at index 1 give itemCount 3; row 0 is A, row 1 maps to index 2 (C), and row
		// 2 is the trailing current row. With no match, currentIndex is -1 and rows map directly.
		if (loadState == 0) {
			boolean isCurrent = isLastIndex(position);
			DeviceInfo device;
			if (!isCurrent) {
				int realIndex = currentIndex >= 0 && position >= currentIndex ? position + 1 : position;
				device = (DeviceInfo)settingState.devices.get(realIndex);
			}
			else {
				device = getCurrentDevice();
			}
			// The chosen device, and whether it came from the trailing row, are handed over in
			// appMemory before navigating.
			appMemory.lastEditEntry = device;
			appMemory.manualIpEnabled = isCurrent;
			setPendingTransition(4);
			navigateTo(DeviceDetailActivity.class);
		}
	}

	/**
	 * 対応アプリの判定. 移動先パッケージを設定した場合は5を返す.
	 */
	int toErrorType(int requestType) {
		// Request 8 returns 5 with a package set only for category 0 with a selected device id of
		// "BF". Request 9 returns 5 for category 0 when currentMode is 1 or 2. Other request types
		// give 0, and unmatched 8 or 9 give 4.
		int result = 5;
		if (8 == requestType) {
			if (settingState != null && settingState.categoryNumber == 0 && settingState.selectedDevice.deviceId.equals("BF")) {
				targetPackage = "jp.selvedex.avsoft.android.controlapp";
				return result;
			}
		}
		else {
			if (9 != requestType) {
				return 0;
			}
			if (settingState != null && settingState.categoryNumber == 0) {
				switch (appMemory.avrRemote.avrModel.currentMode) {
				case 1:
					targetPackage = "jp.selvedex.avsoft.android.icontrolav2";
					return result;
				case 2:
					targetPackage = "jp.selvedex.avsoft.android.icontrolav2012";
					return result;
				default:
					break;
				}
			}
		}
		return 4;
	}

	/**
	 * エラーダイアログ表示.
	 */
	void showErrorDialog(int errorType) {
		// Status for both connection types is queried up front, though only types 0 to 4 include
		// it; types above 5 or below 0 show no dialog.
		errorTitle = getString(R.string.network_error_title);
		errorMessage = "";
		String avrStatus = communication.query(1, getString(R.string.ok), getString(R.string.error));
		String bdStatus = communication.query(2, getString(R.string.ok), getString(R.string.error));
		String status = getString(R.string.conection_status) + "\n" + avrStatus + "\n" + bdStatus;
		switch (errorType) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
			// Type 1 gets the Wi-Fi message, and types 0 and 2 to 4 get the communication message.
			// Each is followed by the connection status and the communication error text.
			if (1 == errorType) {
				errorMessage += getString(R.string.wifi_error_message);
			}
			else {
				errorMessage += getString(R.string.communication_error_message);
			}
			errorMessage += "\n\n" + status;
			errorMessage += "\n\n" + communication.getErrorText();
			dialogManager.showOneButtonDialog(errorType, errorTitle, errorMessage, "OK");
			break;
		case 5:
			errorMessage = getString(R.string.target_not_controllable_message);
			// Without a setting entry, the message skips the device line and goes straight to the
			// market prompt.
			if (settingState != null) {
				errorMessage += "\n\n" + getString(R.string.target_not_controllable_device);
				switch (settingState.categoryNumber) {
				case 0:
					errorMessage += "\nAVR:";
					break;
				case 1:
					errorMessage += "\nBDP:";
					break;
				default:
					errorMessage += "\n";
					break;
				}
				errorMessage += settingState.selectedDevice.getModelCode() + "\n\n";
			}
			errorMessage += getString(R.string.go_to_market_in_message);
			dialogManager.showTwoButtonDialog(errorType, errorTitle, errorMessage, getString(R.string.cancel), "OK");
			break;
		default:
			break;
		}
	}

	/**
	 * 更新中状態に設定.
	 */
	void stopConnectionTimer() {
		// Moves loadState to 2: still busy, but changeToDeviceListView keeps the list visible
		// beside the progress area.
		loadState = stateThird;
	}

	/**
	 * 移動先パッケージをクリア.
	 */
	void onConnectFailed() {
		// Forgets the package chosen by toErrorType.
		targetPackage = null;
	}

	/**
	 * 最後のオブジェクトかどうか.
	 */
	final boolean isLastIndex(int index) {
		// True for the trailing row and for any position past it.
		return index >= (itemCount - 1);
	}

	/**
	 * リストアイテムを作成する.
	 */
	private void buildItemList() {
		// Recomputing itemCount also refreshes currentIndex, which the loop uses to skip the
		// current device's slot in settingState.devices.
		itemCount = countItems();
		itemList.clear();
		scrollPosition = 0;
		// リストがある場合.
		if (0 != itemCount && null != settingState) {
			// 現在の選択を取得.
			DeviceInfo current = getCurrentDevice();
			// 現在の選択状態(自動・手動)を取得.
			Common.eSettingIpAddress ipMode = !appMemory.demoMode ? settingState.connectType : settingState.ipAddressMode;
			// アイテムを作成.
			for (int i = 0; i < itemCount; i++) {
				ProductItem newItem = new ProductItem();
				int targetIndex = currentIndex, realIndex = i;
				// Example: currentIndex 1 maps rows 0 and 1 to devices 0 and 2, while currentIndex
				// -1 causes no shift.
				if (0 <= targetIndex && realIndex >= targetIndex) {
					realIndex++;
				}

				boolean add = isLastIndex(i);
				boolean check;
				// 末尾で現在の選択がない場合は空のアイテム.
				if (add && (!add || null == current)) {
					newItem.name = "";
					newItem.checkMarkVisible = false;
					if (i < itemCount - 1 ) {
						newItem.bottomLineVisible = false;
					}
					else {
						newItem.bottomLineVisible = true;
					}
				}
				else {
					DeviceInfo device;
					if (add) {
						device = current;
					}
					else {
						device = (DeviceInfo)settingState.devices.get(realIndex);
					}
					// 選択中のデバイスと同じか.
					check = null != device && null != settingState && null != settingState.selectedDevice
							&& settingState.selectedDevice.macAddress.equalsIgnoreCase(device.macAddress)
							&& settingState.selectedDevice.ipAddress.compareTo(device.ipAddress) == 0;
					// 選択位置を保存.
					if (check) {
						// A row counts as selected when its MAC matches case-insensitively and its
						// IP matches exactly; the last such row becomes the scroll target.
						scrollPosition = i;
					}
					// 名前を設定.
					String modelName = device.friendlyName != null && 0 < device.friendlyName.length() ? device.friendlyName : Common.logLevel > 0 ? device.modelName : device.getModelCode();
					if (modelName == null || 0 == modelName.length()) {
						modelName = "????";
					}
					newItem.name = modelName;
					// 接続しているデバイスに対して選択しているデバイスか.
					check = 1 == loadState || !isSameConnectedDevice(device);
					if (!check) {
						// アイコン設定.
						switch(ipMode) {
						case IP_ADDRESS_AUTO:
							check = add;
							break;
						case IP_ADDRESS_MANUAL:
							check = !add;
							break;
						default:
							check = true;
							break;
						}
					}
					if (!check) {
						// アイコンを表示する.
						newItem.checkMarkVisible = true;
					}
					else {
						newItem.checkMarkVisible = false;
					}
					// 下線.
					if (i < itemCount - 1 ) {
						newItem.bottomLineVisible = false;
					}
					else {
						newItem.bottomLineVisible = true;
					}
				}

				itemList.add(newItem);
			}
		}
	}

	/**
	 * アイテム数を数える.
	 */
	private int countItems() {
		// Example: 3 stored devices and a current device matching index 1 give currentIndex 1 and
		// 3 rows; with no match, currentIndex stays -1 and there are 4 rows. Without a setting
		// entry the count is 0 and currentIndex keeps its old value.
		int result = 0;
		// デバイス情報がある場合.
		if (null != settingState) {
			// 既に選択されている.
			DeviceInfo current = getCurrentDevice();
			// カレントインデックス.
			currentIndex = -1;
			// 既存のリスト数.
			int count = null != settingState.devices ? settingState.devices.size() : 0;
			// 表示件数.
			result = count + 1;
			// 既に選択しているデバイスが既存のリストに含まれている場合.
			if (null != current) {
				// 比較.
				for (int i = 0; i < count; i++) {
					DeviceInfo device = (DeviceInfo)settingState.devices.get(i);
					// 同じMACアドレスの場合.
					if (current.macAddress.equalsIgnoreCase(device.macAddress)) {
						// デモモードまたは、同じIPアドレスならば同一とみなす.
						if (appMemory.demoMode || current.ipAddress.compareTo(device.ipAddress) == 0) {
							currentIndex = i;
						}
						// 抜ける.
						if (0 <= currentIndex) {
							break;
						}
					}
				}
				// カレントが含まれている.
				if (0 <= currentIndex) {
					// The matched device is shown in the trailing row instead, so it is not
					// counted twice.
					result--;
				}
			}
		}
		return result;
	}

	/**
	 * 同じデバイスに接続しているかどうか.
	 */
	boolean isSameConnectedDevice(DeviceInfo device) {
		// Compares the MAC only, and requires the category's connection state to be 0.
		return null != device && null != settingState && null != settingState.selectedDevice
			&& communication.getConnectionState(getConnectionType()) == 0
			&& settingState.selectedDevice.macAddress.equalsIgnoreCase(device.macAddress);
	}

	/**
	 * 表示更新.
	 */
	void changeToDeviceListView(boolean entire) {
		// アクティブ.
		if (!isBusy()) {
			this.setLeftButtonEnabled(true);
		}
		else {
			this.setLeftButtonEnabled(false);
		}
		// カテゴリ名.
		if(null != settingState) {
			categoryNameText.setText(settingState.nameResId);
		}
		else {
			categoryNameText.setText("");
		}
		// カテゴリボタン.
		View selectedButton = settingState != null && settingState.categoryNumber < categoryButtons.length
			? categoryButtons[settingState.categoryNumber]
			: null;
		// A category number outside the button array passes null, which deselects every button.
		this.selectCategory(selectedButton);


		// ラジオボタンの選択.
		RadioButton on = (RadioButton)deviceNameRadioGroup.findViewById(onRadioId);
		RadioButton off = (RadioButton)deviceNameRadioGroup.findViewById(offRadioId);
		// ラジオグループとインデックスが存在する場合.
		if (null != on && null != off) {
			int selectedRadio = hasSettingDevices() ? onRadioId : offRadioId;
			// The listener is detached while the radio is checked in code, so the IP-mode listener
			// does not treat this redraw as a user change.
			deviceNameRadioGroup.setOnCheckedChangeListener(null);
			deviceNameRadioGroup.check(selectedRadio);
			deviceNameRadioGroup.setOnCheckedChangeListener(radioCheckListener);
		}

		boolean show;
		if (null != settingState && hasSettingDevices()) {
			// 接続状態が0の場合.
			if (communication.getConnectionState(getConnectionType()) == 0) {
				// With devices ready and connection state 0, the prompt shows only when
				// selectionPending is set; in other connection states it shows whenever there are
				// rows.
				show = appMemory.selectionPending;
			}
			// その他の場合は、アイテムが存在すれば表示.
			else {
				show = 0 != itemCount;
			}
		}
		else {
			show = false;
		}

		selectProductText.setVisibility(show ? View.VISIBLE : View.INVISIBLE);

		// デバイス一覧.
		if (hasSettingDevices()) {
			// 一覧が存在しない場合.
			if (settingState.devices.size() == 0 && null == getCurrentDevice()) {
				// "対象デバイスが取得出来ていません"を表示.
				deviceNotFoundText.setVisibility(View.VISIBLE);
			}
			// 一覧表示.
			else {
				deviceNotFoundText.setVisibility(View.INVISIBLE);
			}
		}
		else {
			// 非表示.
			deviceNotFoundText.setVisibility(View.INVISIBLE);
		}

		// When idle, the list and update button show only if devices are ready. State 1 hides both
		// behind the progress area, while other busy states keep the list visible.
		if (0 == loadState) {
			// 一覧を表示.
			progressLayout.setVisibility(View.INVISIBLE);
			if (hasSettingDevices()) {
				itemListView.setVisibility(View.VISIBLE);
				updateButton.setVisibility(View.VISIBLE);
			}
			else {
				// 一覧を隠す.
				itemListView.setVisibility(View.INVISIBLE);
				updateButton.setVisibility(View.INVISIBLE);
			}
		}
		else {
			// プログレス表示.
			progressLayout.setVisibility(View.VISIBLE);
			selectProductText.setVisibility(View.INVISIBLE);
			deviceNotFoundText.setVisibility(View.INVISIBLE);

			if (stateSecond == loadState) {
				updateButton.setVisibility(View.INVISIBLE);
				itemListView.setVisibility(View.INVISIBLE);
			}
			else {
				itemListView.setVisibility(View.VISIBLE);
			}
		}

		// Rows are rebuilt only while the list is visible. A full refresh also notifies the
		// adapter and applies the pending scroll; otherwise only itemList is rebuilt.
		if (itemListView.getVisibility() == View.VISIBLE){
			if (entire) {
				refreshList();
			}
			else {
				buildItemList();
			}
		}
	}
}
