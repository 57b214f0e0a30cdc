/*
 * Runs the settings screen for the connected AV receiver, showing or hiding the operation mode,
 * play zone, HDMI output, demo and button cells from the model's capabilities in appMemory and
 * from the connection state. A radio listener sends a set command through connectionManager and
 * posts a runnable on handler that reads the value back 1200 ms later. The matching update hook
 * removes that runnable and redraws the check from appMemory with the listener detached. The play
 * zone list depends on the HDMI output assignment, so needsRefresh makes a play zone update fetch
 * HDMI state first, and onHdmiOutAssignUpdated then rebuilds the list. View fields are looked up
 * in onResume and dropped in onPause.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.setting;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

import jp.selvedex.avsoft.android.icontrolav.activity.BaseActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.StackRootActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.bdp.BdpCursorKeyActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.bdp.BdpPlayKeyActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.portal.PortalActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.setting.input.InputEditActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.setting.products.SelectProductActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.setting.version.VersionInfoActivity;
import jp.selvedex.avsoft.android.icontrolav.common.AppLog;
import jp.selvedex.avsoft.android.icontrolav.common.Common;
import jp.selvedex.avsoft.android.icontrolav.communication.SimpleCallback;
import jp.selvedex.avsoft.android.icontrolav.memory.device.DeviceMemory;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.inputcontrol.CacheListIndexOrder;
import jp.selvedex.avsoft.android.icontrolav2013.R;

/**
 * 設定画面
 */
public class SettingActivity extends BaseActivity
{
	/** 操作モード */
	private View opeModeCell;

	/** 操作モードRadioButton */
	private RadioGroup opeModeRadioGroup;

	/**
	 * Package-private so OpeModeCheckListener can compare the checked id against it; set in each
	 * onResume from radioitem_0 and radioitem_1 of the operation mode group.
	 */
	int expertModeId;
	int basicModeId;

	/** Playゾーン */
	private View playZoneCell;

	/** Playゾーン有効項目数 */
	private int zoneCount = -1;

	/** Playゾーン選択セル */
	private View activePlayZoneCell;

	/** Playゾーン選択セルのRadioButton */
	private RadioGroup activePlayZoneRadioGroup;

	/** Playゾーン選択セルの選択項目位置とゾーン番号のマップ */
	int[] zoneMap = new int[4];

	/** Playゾーン選択セル番号 */
	private int selectedZoneSlot = -1;
	
    /** 遅延時間 */
    private final int delayMillis = 1200;
	
	/** Playゾーンセルのid */
	private final int[] zoneCellIds = {
		R.id.LayoutRadioGroupSettingPlayZone2Cell,
		R.id.LayoutRadioGroupSettingPlayZone3Cell,
		R.id.LayoutRadioGroupSettingPlayZone4Cell };

	/** HDMI出力アサインセル */
	private View hdmiOutCell;

	/** HDMI出力アサインセルのRadioButton */
	private RadioGroup hdmiOutRadioGroup;

	/**
	 * Read by HdmiCheckListener to map a check to 0 or 1, and by onHdmiOutAssignUpdated for the
	 * reverse mapping.
	 */
	int hdmiMainId;
	int hdmiZoneId;

	/** メイン選択 */
	private final int mainValue = 0;
	/** HDZONE選択 */
	private final int zone2Value = 1;

	/** デモモードのRadioButton */
	private RadioGroup demoModeRadioGroup;
	
	/**
	 * Compared by DemoModeCheckListener; any other checked id counts as demo OFF.
	 */
	int demoOnId;
	private int demoOffId;

	/** RadioButtonのid */
	private final int[] radioItemIds = {
		R.id.radioitem_0,
		R.id.radioitem_1,
		R.id.radioitem_2,
		R.id.radioitem_3};

	/** 選択機器設定 */
	private View selectProductCell;

	/** 選択機器設定のボタン */
	View selectProductButton;

	/** 機器選択画面へ渡すフラグ */
	boolean selectProductPending;

	/** 入力編集 */
	private View inputEditCell;

	/** 入力編集のボタン */
	View inputEditButton;

	/** バージョン情報 */
	private View versionInfoCell;

	/** バージョン情報のボタン */
	View versionInfoButton;

	/** リセット */
	View resetButton;


	/** ハンドラ */
	Handler handler;

	/** 操作モード遅延実行用Runnable */
	final Runnable operationModeRunnable = new OpeModeRunnable(this);
	/** Playゾーン遅延実行用Runnable */
	final Runnable playZoneRunnable = new PlayZoneRunnable(this);
	/** HDMI出力アサイン遅延実行用Runnable */
	final Runnable hdmiRunnable = new HdmiRunnable(this);

	/** 更新フラグ */
	private boolean needsRefresh = false;

	/**
	 * コンストラクタ
	 */
	public SettingActivity()
	{
	}

	/**
	 * The title bar's right button is hidden, and handler is created here because listeners and
	 * requestProductSelect post to it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTitleBar(R.layout.layout_setting, R.string.setting_title);
		setLeftTopBar(2);
		View rightButton = findViewById(R.id.BtnTopBarRight);
		rightButton.setVisibility(View.INVISIBLE);
		// A Handler made with no arguments binds to the Looper of the thread running onCreate, so
		// the delayed read-backs run on that thread.
		handler = new Handler();
	}


	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}


	/**
	 * Undoes what onResume set up: pending read-backs for operation mode and play zone are
	 * removed, listeners are detached and view references are cleared.
	 */
	@Override
	protected void onPause()
	{
		super.onPause();
		handler.removeCallbacks(operationModeRunnable);
		handler.removeCallbacks(playZoneRunnable);
		// Listeners are removed before the fields are nulled, because the listener and dialog code
		// compare views against these same fields.
		selectProductButton.setOnClickListener(null);
		opeModeRadioGroup.setOnCheckedChangeListener(null);
		demoModeRadioGroup.setOnCheckedChangeListener(null);
		// activePlayZoneRadioGroup exists only when updatePlayZoneCells found at least two zones.
		if (activePlayZoneRadioGroup != null) {
			activePlayZoneRadioGroup.setOnCheckedChangeListener(null);
		}
		hdmiOutRadioGroup.setOnCheckedChangeListener(null);
		inputEditButton.setOnClickListener(null);
		versionInfoButton.setOnClickListener(null);
		resetButton.setOnClickListener(null);

		// onResume looks every one of these views up again, so the screen is rebuilt from scratch
		// on each resume.
		selectProductCell = null;
		selectProductButton = null;
		opeModeCell = null;
		opeModeRadioGroup = null;
		playZoneCell = null;
		activePlayZoneCell = null;
		activePlayZoneRadioGroup = null;
		hdmiOutCell = null;
		hdmiOutRadioGroup = null;
		demoModeRadioGroup = null;
		inputEditCell = null;
		inputEditButton = null;
		versionInfoCell = null;
		versionInfoButton = null;
		resetButton = null;
	}


	/**
	 * Builds the screen from appMemory. It finds and labels each cell, hides the cells that depend
	 * on device state, builds the zone list when HDMI cannot affect it, attaches the listeners,
	 * restores the checks, and, if the app is active, requests fresh status.
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		
		// 選択機器設定
		selectProductCell = findViewById(R.id.SettingSelectProductCell);
		// The select product, input edit and version info cells share one layout, so each button
		// and label is found inside its own cell.
		selectProductButton = selectProductCell.findViewById(R.id.ButtonSettingButtonCell);
		TextView text = (TextView) selectProductCell.findViewById(R.id.TextSettingButtonCell);
		text.setText(R.string.select_product);

		// 操作モード
		opeModeCell = findViewById(R.id.SettingOpeModeCell);
		// Hidden by default. It is shown below when the device supports the mode and reports a
		// known value, or by onOperationModeUpdated.
		opeModeCell.setVisibility(View.GONE);
		View opeMode = findViewById(R.id.SettingOpeModeCell);
		opeModeRadioGroup = (RadioGroup) opeMode.findViewById(R.id.radiogroup);
		((RadioButton) opeModeRadioGroup.findViewById(R.id.radioitem_0)).setText(R.string.expert);
		((RadioButton) opeModeRadioGroup.findViewById(R.id.radioitem_1)).setText(R.string.basic);
		// The ids are read back from the views instead of being taken from R.id, and the listeners
		// compare checkedId with these values.
		expertModeId = opeModeRadioGroup.findViewById(R.id.radioitem_0).getId();
		basicModeId = opeModeRadioGroup.findViewById(R.id.radioitem_1).getId();
		applyDefaultRadioColors(opeModeRadioGroup, radioItemIds);

		// DEMO設定
		View demoMode = findViewById(R.id.SettingDemoModeCell);
		demoModeRadioGroup = (RadioGroup) demoMode.findViewById(R.id.radiogroup);
		((RadioButton) demoModeRadioGroup.findViewById(R.id.radioitem_0)).setText("ON");
		((RadioButton) demoModeRadioGroup.findViewById(R.id.radioitem_1)).setText("OFF");
		demoOnId = demoModeRadioGroup.findViewById(R.id.radioitem_0).getId();
		demoOffId = demoModeRadioGroup.findViewById(R.id.radioitem_1).getId();
		applyDefaultRadioColors(demoModeRadioGroup, radioItemIds);

		// Playゾーン設定
		playZoneCell = findViewById(R.id.SettingPlayZoneCell);
		// Shown later only when the model supports play zones and a zone list with a radio group
		// has been built.
		playZoneCell.setVisibility(View.GONE);

		// HDMI出力アサインセルの設定
		hdmiOutCell = findViewById(R.id.SettingHdmiOutAssignCell);
		hdmiOutRadioGroup = (RadioGroup) hdmiOutCell.findViewById(R.id.radiogroup);
		((RadioButton) hdmiOutRadioGroup.findViewById(R.id.radioitem_0)).setText("Main");
		((RadioButton) hdmiOutRadioGroup.findViewById(R.id.radioitem_1)).setText("HDZONE");
		hdmiMainId = hdmiOutRadioGroup.findViewById(R.id.radioitem_0).getId();
		hdmiZoneId = hdmiOutRadioGroup.findViewById(R.id.radioitem_1).getId();
		applyDefaultRadioColors(hdmiOutRadioGroup, radioItemIds);
		// Shown only from onHdmiOutAssignUpdated, and only when Common.logLevel is above 0.
		hdmiOutCell.setVisibility(View.GONE);

		// 入力編集
		inputEditCell = findViewById(R.id.SettingInputEditCell);
		inputEditButton = inputEditCell.findViewById(R.id.ButtonSettingButtonCell);
		text = (TextView) inputEditCell.findViewById(R.id.TextSettingButtonCell);
		text.setText(R.string.input_edit);
		// Shown again below, or by onZoneStatusUpdated, when isZone2Off is true.
		inputEditCell.setVisibility(View.GONE);

		// バージョン情報
		versionInfoCell = findViewById(R.id.SettingVersionInfoCell);
		versionInfoButton = versionInfoCell.findViewById(R.id.ButtonSettingButtonCell);
		text = (TextView) versionInfoCell.findViewById(R.id.TextSettingButtonCell);
		text.setText(R.string.version_info);

		// リセット
		resetButton = findViewById(R.id.ImageButtonSettingReset);
		
		// その他初期化
		activePlayZoneCell = null;
		activePlayZoneRadioGroup = null;
		// Resetting these means no play zone group is active unless updatePlayZoneCells runs now
		// or in onHdmiOutAssignUpdated.
		selectedZoneSlot = -1;

		/* HDZONEがHDMI出力アサインに左右されない場合はここでZONEリストを構築する */
		if (isHdzoneUnavailable()) {
			// Without HDMI, or without zone index 3, the zone list cannot change with the HDMI
			// assignment, so it is built now. Otherwise onHdmiOutAssignUpdated builds it once hdmiOut is
			// known.
			updatePlayZoneCells();
		}

		// ボタン、チェンジリスナ設定
		selectProductButton.setOnClickListener(clickListener);
		// Listeners are attached only after every view is found, so the programmatic setup above
		// triggers no commands.
		opeModeRadioGroup.setOnCheckedChangeListener(opeModeListener);
		demoModeRadioGroup.setOnCheckedChangeListener(demoModeListener);
		//リスト化されたPlayゾーンRadioButtonにリスナを設定
		if (activePlayZoneRadioGroup != null) {
			activePlayZoneRadioGroup.setOnCheckedChangeListener(playZoneListener);
		}
		hdmiOutRadioGroup.setOnCheckedChangeListener(hdmiListener);
		inputEditButton.setOnClickListener(clickListener);
		versionInfoButton.setOnClickListener(clickListener);
		resetButton.setOnClickListener(clickListener);

		// ボタン、label の有効状態設定
		updateEnabledState();

		// RadioButtonのチェック状態を反映
		int id = appMemory.demoMode ? demoOnId : demoOffId;
		// Detaching the listener stops the restored check from reaching DemoModeCheckListener,
		// which would otherwise call changeDemoMode and reconnect.
		demoModeRadioGroup.setOnCheckedChangeListener(null);
		demoModeRadioGroup.check(id);
		demoModeRadioGroup.setOnCheckedChangeListener(demoModeListener);

		// 設定の表示と有効化
		if (isZone2Off()) {
			// All three cells appear only when isZone2Off holds, which means connection state 1 is
			// 0.
			inputEditCell.setVisibility(View.VISIBLE);
			// 操作モード
			if (appMemory.avrRemote.avrModel.operationModeSupported && -1 != appMemory.avrRemote.status.operationMode) {
				updateOpeModeCheck();
				opeModeCell.setVisibility(View.VISIBLE);
			}
			// Playゾーン
			if (appMemory.avrRemote.avrModel.playZoneSupported && 4 != appMemory.avrRemote.status.playZone && activePlayZoneRadioGroup != null) {
				// A playZone of 4 is treated as no zone, and the cell also needs the radio group
				// that updatePlayZoneCells created.
				updatePlayZoneCheck();
				playZoneCell.setVisibility(View.VISIBLE);
			}
		}

		// アプリがアクティブならステータスを取得
		if (Common.eAppStatus.APL_STATUS_ACTIVE == appMemory.appStatus) {
			// Asks the device for current values; the replies come back through the update hooks
			// below.
			applyStatusChanges();
		}
	}

	/**
	 * Reached after a set and its read-back, or after a status request. Removing
	 * operationModeRunnable here drops a read-back that is no longer needed.
	 */
	@Override
	protected final void onOperationModeUpdated()
	{
		handler.removeCallbacks(operationModeRunnable);
		// ボタン有効状態設定
		updateEnabledState();
		updateOpeModeCheck();
		// Shown without checking operationModeSupported, unlike onResume.
		opeModeCell.setVisibility(View.VISIBLE);
	}


	/**
	 * Once the HDMI assignment is known, the play zone list is rebuilt if it depends on HDMI, and
	 * the HDMI radio check is redrawn.
	 */
	@Override
	protected final void onHdmiOutAssignUpdated()
	{
		// Clearing needsRefresh here ends the deferral started in applyStatusChanges, so later
		// play zone updates redraw directly.
		handler.removeCallbacks(hdmiRunnable);
		needsRefresh = false;

		// The rebuild is needed only when zone index 3 exists and HDMI assignment is supported,
		// because only then can hdmiOut 0 remove zone 3 from the list.
		if (isHdzoneUnavailable() == false) {
			updatePlayZoneCells();
			if (activePlayZoneRadioGroup != null) {
				updatePlayZoneCheck();
				playZoneCell.setVisibility(View.VISIBLE);
			} else {
				playZoneCell.setVisibility(View.GONE);
			}
		}

		// HDMI出力アサインのチェック状態を反映
		int checkedId = 0;
		// hdmiOutAssign 0 checks Main and 1 checks HDZONE; any other value clears the group.
		boolean isAlive = true;
		switch (appMemory.avrRemote.status.hdmiOutAssign) {
			case 0:
				checkedId = hdmiMainId;
				break;
			case 1:
				checkedId = hdmiZoneId;
				break;
			default:
				isAlive = false;
				break;
		}

		// Detached so the programmatic check does not send setHdmiOutAssign back to the device.
		hdmiOutRadioGroup.setOnCheckedChangeListener(null);
		if (!isAlive) {
			hdmiOutRadioGroup.clearCheck();
		} else {
			hdmiOutRadioGroup.check(checkedId);
		}
		hdmiOutRadioGroup.setOnCheckedChangeListener(hdmiListener);

		// The HDMI cell is shown only at a log level above 0, which matches applyStatusChanges
		// requesting HDMI state only at that level.
		if (Common.logLevel > 0) {
			hdmiOutCell.setVisibility(View.VISIBLE);
		}
	}


	/**
	 * Redraws the play zone check, unless the list may be stale, in which case HDMI state is
	 * fetched first.
	 */
	@Override
	protected final void onPlayZoneUpdated()
	{
		handler.removeCallbacks(playZoneRunnable);
		updateEnabledState();
		// When HDMI cannot change the list, no refresh is ever needed, so a flag left set cannot
		// keep deferring the redraw.
		if (isHdzoneUnavailable()) {
			needsRefresh = false;
		}
		// 更新フラグONの場合はHDMI出力アサインの状態を取得してからリストを構築する
		if (needsRefresh) {
			// While the flag is set, the zone list may reflect an old hdmiOut. HDMI state is
			// therefore fetched first, and onHdmiOutAssignUpdated rebuilds the list.
			connectionManager.getHdmiOutAssign();
		} else if (activePlayZoneCell != null) {
			// This path runs only when a list with at least two zones exists; otherwise the play
			// zone cell keeps its current visibility.
			updatePlayZoneCheck();
			playZoneCell.setVisibility(View.VISIBLE);
		}
	}


	/**
	 * Tracks connection state 1: the input edit cell is visible only while isZone2Off is true.
	 */
	@Override
	protected final void onZoneStatusUpdated()
	{
		if (!isZone2Off()) {
			inputEditCell.setVisibility(View.GONE);
		} else {
			inputEditCell.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * ボタンとTextViewの有効setter
	 */
	private void updateEnabledState()
	{
		// The top bar's left button follows isSettingsAvailable, the same test onKeyDown uses for
		// the back key.
		if (!isSettingsAvailable()) {
			setLeftButtonEnabled(false);
		} else {
			setLeftButtonEnabled(true);
		}
	}


	/**
	 * 操作モードセルのチェック状態をAppMemoryから取得して反映
	 */
	private void updateOpeModeCheck()
	{
		// checkedId keeps 0 when isAlive is false, and clearCheck is used in that case.
		int checkedId = 0;
		boolean isAlive = true;
		// opeMode 0 checks expert and 1 checks basic. Anything else clears the group. The listener
		// is detached so this does not send setOperationMode.
		switch (appMemory.avrRemote.status.operationMode) {
			case 0:
				checkedId = expertModeId;
				break;
			case 1:
				checkedId = basicModeId;
				break;
			default:
				isAlive = false;
				break;
		}
		opeModeRadioGroup.setOnCheckedChangeListener(null);
		if (!isAlive) {
			opeModeRadioGroup.clearCheck();
		} else {
			opeModeRadioGroup.check(checkedId);
		}
		opeModeRadioGroup.setOnCheckedChangeListener(opeModeListener);
	}


	/**
	 * Playゾーンセルのリスト構築
	 */
	private void updatePlayZoneCells()
	{
		// Example: with playZones {true, true, false, true}, hdmiOutAssignSupported set and hdmiOut 0, zone 3
		// is dropped. This gives zoneMap {0, 1, 4, 4}, zoneCount 2 and the first cell. All four
		// zones kept gives count 4 and the third cell.
		activePlayZoneCell = null;
		// Clearing these first means any return without a selected cell leaves no active group,
		// which the null checks in onResume, onPause and updatePlayZoneCheck depend on.
		activePlayZoneRadioGroup = null;
		selectedZoneSlot = -1;
		// Zone index 3 is left out only while hdmiOutAssignSupported is set and hdmiOut is 0.
		boolean hdmiOutAssigned = (appMemory.avrRemote.avrModel.hdmiOutAssignSupported && 0 == appMemory.avrRemote.status.hdmiOutAssign);
		// zoneMap、zoneCountをリセット
		int count = 0;
		// Packs the supported zone numbers into the front of zoneMap, in order, and skips index 3
		// when HDMI is assigned to Main.
		for (int zoneNo = 0; zoneNo < zoneMap.length; zoneNo++) {
			if (appMemory.avrRemote.avrModel.playZones[zoneNo] && (3 != zoneNo || !hdmiOutAssigned)) {
				zoneMap[count] = zoneNo;
				count++;
			}
		}

		// Fills the remaining slots with 4, the value PlayZoneCheckListener and
		// updatePlayZoneCheck treat as no zone.
		for (int slot = count; slot < zoneMap.length; slot++) {
			zoneMap[slot] = 4;
		}

		zoneCount = count;

		/* 有効なPlayゾーンがあればアクティブなセルを選択 */
		if (zoneCount > 1 && zoneCount - 2 <= zoneCellIds.length) {
			// The cell is chosen by zone count: 2 zones use slot 0, 3 use slot 1 and 4 use slot 2.
			// A count of 0 or 1 selects nothing, and every cell is hidden.
			selectedZoneSlot = zoneCount - 2;
		}
		// Unselected cells are hidden, and the selected one is shown at the end once its labels
		// are set.
		for (int slot = 0; slot < zoneCellIds.length; slot++) {
			if (slot == selectedZoneSlot) {
				activePlayZoneCell = findViewById(zoneCellIds[slot]);
			} else {
				View cellView = findViewById(zoneCellIds[slot]);
				cellView.setVisibility(View.GONE);
			}
		}

		if (activePlayZoneCell != null) {
			// ZONE項目のテキストをゾーン番号に応じて設定
			activePlayZoneRadioGroup = (RadioGroup) activePlayZoneCell.findViewById(R.id.radiogroup);
			// Only the first zoneCount radio items are labeled, each with the name of the zone
			// packed into that slot.
			for (int i = 0; i < zoneCount; i++) {
				RadioButton button = (RadioButton) activePlayZoneRadioGroup.findViewById(radioItemIds[i]);
				String mainOrZone = "";
				switch (zoneMap[i]) {
					case 0:
						mainOrZone = "Main";
						break;
					case 1:
						mainOrZone = "Zone2";
						break;
					case 2:
						mainOrZone = "Zone3";
						break;
					case 3:
						// zone4Function chooses the label for zone index 3.
						mainOrZone = appMemory.avrRemote.avrModel.zone4Function ? "HDZONE" : "Zone4";
						break;
				}
				button.setText(mainOrZone);
			}
			// Colors are applied after the labels for the newly selected group, as for the other
			// groups in onResume.
			applyDefaultRadioColors(activePlayZoneRadioGroup, radioItemIds);

			activePlayZoneCell.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Playゾーンセルのチェック状態をAppMemoryから取得して反映
	 */
	private void updatePlayZoneCheck()
	{
		// Does nothing without an active group. Example: zoneMap {0, 1, 4, 4} and playZone 1 match
		// at slot 1, so radioitem_1 is checked. A playZone that is not among the first zoneCount
		// slots clears the group.
		if (activePlayZoneRadioGroup != null) {
			int checkedId = radioItemIds[0];
			boolean isAlive = false;
			for (int slot = 0; slot < zoneCount; slot++) {
				if (zoneMap[slot] == appMemory.avrRemote.status.playZone) {
					checkedId = radioItemIds[slot];
					isAlive = true;
					break;
				}
			}
			// Detached so restoring the check does not send setExternalPlayZone.
			activePlayZoneRadioGroup.setOnCheckedChangeListener(null);
			if (!isAlive) {
				activePlayZoneRadioGroup.clearCheck();
			} else {
				activePlayZoneRadioGroup.check(checkedId);
			}
			activePlayZoneRadioGroup.setOnCheckedChangeListener(playZoneListener);
		}
	}

	/**
	 * Requests each supported status. With needsRefresh set, a play zone reply waits for HDMI
	 * state before the list is rebuilt.
	 */
	private void applyStatusChanges()
	{
		// 更新フラグリセット
		needsRefresh = false;
		if (!isHdzoneUnavailable()) {
			// The flag is set only when HDMI can change the zone list, because only then must HDMI
			// state come before the play zone redraw.
			needsRefresh = true;
		}
		// At log level 0 HDMI state is not requested here, so the first onPlayZoneUpdated requests
		// it while needsRefresh is set.
		if ((Common.logLevel > 0) && (appMemory.avrRemote.avrModel.hdmiOutAssignSupported)) {
			connectionManager.getHdmiOutAssign();
		}
		// 操作モード取得
		if (appMemory.avrRemote.avrModel.operationModeSupported) {
			connectionManager.getOperationMode();
		}
		// Playゾーン取得
		if (appMemory.avrRemote.avrModel.playZoneSupported) {
			connectionManager.getExternalPlayZone();
		}
	}

	/**
	 * True only when category 0 or 1 is valid and both connection states 1 and 2 are 0 or 7.
	 * Example: states 0 and 7 with category 1 valid give true, while state 3 on either gives
	 * false.
	 */
	private boolean isSettingsAvailable()
	{
		boolean zone1StandbyError = false;
		boolean zone2StandbyError = false;
		int zone1Status = communication.getConnectionState(1);
		if (zone1Status == 0 || zone1Status == 7) {
			zone1StandbyError = true;
		}
		int zone2Status = communication.getConnectionState(2);
		if (zone2Status == 0 || zone2Status == 7) {
			zone2StandbyError = true;
		}
		return (appMemory.isCategoryValid(0) || appMemory.isCategoryValid(1))
				&& (zone1StandbyError == true) && (zone2StandbyError == true);
	}


	/**
	 * Tests connection state 1 only, and is true when it is 0.
	 */
	private boolean isZone2Off()
	{
		int zone1Status = communication.getConnectionState(1);
		return zone1Status == 0;
	}


	/**
	 * True when the model has no zone index 3 or no HDMI output assignment; in either case the
	 * zone list does not depend on hdmiOut.
	 */
	private boolean isHdzoneUnavailable()
	{
		return !appMemory.avrRemote.avrModel.playZones[3] || !appMemory.avrRemote.avrModel.hdmiOutAssignSupported;
	}


	/**
	 * Goes back by finishing to StackRootActivity and then opening the screen above it. Codes 3, 4
	 * and 5 pick Portal, BDP play keys and BDP cursor keys; any other code opens only the root.
	 */
	private void openTargetScreen(final int targetScreen)
	{
		setPendingTransition(3);

		navigateAndFinish(StackRootActivity.class);

		// 1つ後ろの画面へ
		switch (targetScreen) {
			case 3:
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


	/**
	 * 機器選択画面へ遷移
	 */
	void openSelectProduct(boolean manualMode)
	{
		// Does nothing when appMemory has no device for the active category. Otherwise manualMode
		// and the device are stored in appMemory before the screen opens.
		setPendingTransition(4);

		DeviceMemory device = appMemory.getCategory(getActiveCategory());
		if (device != null) {
			appMemory.pendingFlag = manualMode;
			appMemory.pendingEntry = device;
			navigateTo(SelectProductActivity.class);
		}
	}


	/**
	 * DEMO ON/OFF時の通信・遷移処理
	 */
	void changeDemoMode(boolean isOn)
	{
		//DEMO処理
		if (isOn) {
			//DEMO ON
			appMemory.prepareCache(getApplicationContext());
		}
		//connectするための処理
		SimpleCallback callback = new ConnectionCallback(this);
		// reconnect is given the new demo state, and ConnectionCallback then leads to
		// requestProductSelect and on to product selection.
		communication.reconnect(isOn, false, callback);
	}


	/**
	 * 入力編集画面へ遷移
	 */
	void openInputEdit()
	{
		// Uses the same transition code 4 as the other forward screens.
		setPendingTransition(4);
		navigateTo(InputEditActivity.class);
	}


	/**
	 * バージョン情報画面へ遷移
	 */
	void openVersionInfo()
	{
		setPendingTransition(4);
		navigateTo(VersionInfoActivity.class);
	}


	/**
	 * リセット確認ダイアログ表示
	 */
	void showResetDialog()
	{
		// Dialog id 0 is the id onClick checks to carry out the reset.
		dialogManager.showTwoButtonDialog(0,
				getString(R.string.restore_to_default), null, getString(R.string.cancel), getString(R.string.ok));
	}

	// /////////////////////////////////////////////////////////////////////////////////////////
	// Click Event Callback
	// /////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onClick(View v)
	{
		// Checked in this order: the top bar back button, then a button of a visible dialog with a
		// non-negative id, and then anything else goes to BaseActivity.
		if (v == findViewById(R.id.BtnTopBarLeft)) {
			//戻るボタン
			navigateBack();
		} else if (dialogManager.getDialog() != null && dialogManager.getDialog().isShowing() && dialogManager.getDialogId() >= 0) {
			// Only a click on the dialog manager's right button counts for the reset case; any
			// other dialog button just dismisses.
			boolean isLeftButton = (v == dialogManager.getRightButton()) ? true : false;
			int pendingID = dialogManager.getDialogId();
			// The id is read before the dialog is dismissed, so it is still known after dismiss.
			dialogManager.dismiss();

			switch (pendingID) {
				case 0:
					if (isLeftButton) {
						appMemory.clearEditState();
						// The cache files are touched only when playbackState is above 0;
						// clearEditState runs either way.
						if (Common.playbackState > 0) {
							appMemory.avrRemote.status.inputControl.getCache().clearAll();
							Context context = getApplicationContext();
							CacheListIndexOrder indexOrder = null;
							FileInputStream fis = null;
							try {
								// The index file lists the cache file numbers. If it fails to
								// load, the error is logged, indexOrder stays null and no files
								// are deleted.
								fis = context.openFileInput("CacheListIndexOrder");
								ObjectInputStream is = new ObjectInputStream(fis);
								indexOrder = (CacheListIndexOrder) is.readObject();
								is.close();
							} catch (Exception e) {
								AppLog.error("CacheList", "Cache Error (Load Index For Delete) : " + e);
							} finally {
								if (fis != null) {
									try {
										fis.close();
									} catch (IOException e) {
										AppLog.error("CacheList", "Cache Error (Close Index For Delete) : " + e);
									}
								}
							}
							// Each number becomes a four-digit file name, for example 7 gives
							// CacheList0007. The index file is deleted last.
							if (indexOrder != null) {
								for (int i = 0; i < indexOrder.array.size(); i++) {
									context.deleteFile("CacheList" + String.format("%04d", indexOrder.array.get(i)));
								}
								context.deleteFile("CacheListIndexOrder");
							}
						}
					}
					break;
			}
		} else {
			super.onClick(v);
		}
	}


	/**
	 * Kept empty so this screen shows no network error dialog.
	 */
	@Override
	protected final void showNetworkErrorDialog()
	{
		// 何もしない
	}


	/**
	 * After waking, the status is requested again if the app is active, as in onResume.
	 */
	@Override
	protected void onSleepOff()
	{
		super.onSleepOff();
		if (Common.eAppStatus.APL_STATUS_ACTIVE == appMemory.appStatus) {
			applyStatusChanges();
		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The back key is always consumed, but it navigates only when isSettingsAvailable;
		// otherwise it does nothing.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isSettingsAvailable()) {
				navigateBack();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


	/**
	 * 戻るボタンの処理
	 */
	private void navigateBack()
	{
		// Category 0 goes to Portal. Category 1 goes to BDP cursor keys when bdpControlType is 1
		// and to play keys otherwise. With neither valid, nothing happens.
		if (appMemory.isCategoryValid(0)) {
			openTargetScreen(3);
		} else if (appMemory.isCategoryValid(1)) {
			if (1 == appMemory.appSettings.bdpControlType) {
				openTargetScreen(5);
			} else {
				openTargetScreen(4);
			}
		}
	}


	/**
	 * DEMO切替の通信完了後に機器選択画面へ遷移
	 */
	public final void requestProductSelect()
	{
		// 通信が完了した後
		selectProductPending = true;
		// Posting defers the screen change to a later pass of the handler's Looper instead of
		// opening it from inside the reconnect callback.
		handler.post(new ProductSelectRunnable(this));
	}

	// 選択機器設定ボタンクリックイベントリスナ
	private View.OnClickListener clickListener = new SettingClickListener(this);

	// 操作モードEvent
	private final RadioGroup.OnCheckedChangeListener opeModeListener = new OpeModeCheckListener(this);
	// Playゾーン選択セルのRadioButtonリスナ
	private final RadioGroup.OnCheckedChangeListener playZoneListener = new PlayZoneCheckListener(this);
	// HDMI出力アサインセルのRadioButtonリスナ
	private final RadioGroup.OnCheckedChangeListener hdmiListener = new HdmiCheckListener(this);
	// DEMO設定のRadioButtonリスナ
	private final RadioGroup.OnCheckedChangeListener demoModeListener = new DemoModeCheckListener(this);	
}
