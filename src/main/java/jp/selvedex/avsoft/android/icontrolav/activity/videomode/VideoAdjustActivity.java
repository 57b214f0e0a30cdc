/*
 * Drives a screen of picture-adjustment sliders for a connected receiver and keeps each slider in
 * step with the status values held in appMemory. On resume and on wake it builds a queue of query
 * commands and sends only the head: power and operation mode, then mode validity, preset, and the
 * adjustment parameters for the current paraType. Each status callback removes its command from
 * the queue and, when that command was the head, sends the next, so queries go out one at a time.
 * onVideoValidityUpdated inserts or removes list rows to match the active slider set.
 * sendAdjustValue records every value it sends so isValueUnconfirmed can compare it with the
 * reported status. Power off, an unsupported mode or operation mode 1 leave the screen for the
 * portal, the control screen or the previous screen.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.videomode;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import jp.selvedex.avsoft.android.icontrolav.activity.BaseActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.control.ControlActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.portal.PortalActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.setting.SettingActivity;
import jp.selvedex.avsoft.android.icontrolav.common.AppLog;
import jp.selvedex.avsoft.android.icontrolav.common.Common;
import jp.selvedex.avsoft.android.icontrolav.custom.SliderView;
import jp.selvedex.avsoft.android.icontrolav2013.R;

// 画像調整画面
public class VideoAdjustActivity extends BaseActivity {
	
	// 画像調整の非表示遅延時間
	private final int hideDelayMillis = 1200;
		
	private ListView listView;
	/**
	 * One inflated cell per item constant, indexed by item value 0 to 9; all ten are built
	 * whatever the mode.
	 */
	View[] itemViews;
	
	// View更新Handler
	Handler uiHandler;
	
	// コマンド送信キュー
	private ArrayList pendingCommands = null;
	
	// 取得コマンド列挙型
	private enum eCommandGet
	{
		// 基本コマンド
		GET_POWER,
		GET_OPERATION_MODE,
		GET_VIDEO_MODE_VALIDITY,
		GET_VIDEO_MODE_PRESET,		
		// 画像調整コマンド
		GET_VIDEO_ADJUST_YNR,
		GET_VIDEO_ADJUST_CNR,
		GET_VIDEO_ADJUST_BNR,
		GET_VIDEO_ADJUST_MNR,
 		GET_VIDEO_ADJUST_DETAIL,
 		GET_VIDEO_ADJUST_SHARPNESS,
 		GET_VIDEO_ADJUST_BRIGHTNESS,
 		GET_VIDEO_ADJUST_CONTRAST,
 		GET_VIDEO_ADJUST_HUE,
 		GET_VIDEO_ADJUST_CHROMA_LEVEL,
	};
	
	// アイテム
	final private int itemYnr = 0;
	final private int itemCnr = 1;
	final private int itemBnr = 2;
	final private int itemMnr = 3;
	final private int itemDetail = 4;
	final private int itemSharpness = 5;
	final private int itemBrightness = 6;
	final private int itemContrast = 7;
	final private int itemHue = 8;
	final private int itemChroma = 9;
	/**
	 * itemNone is both the length of every per-item array and the marker for "no item" in lookups,
	 * so a new item must go before it and shift it up.
	 */
	final private int itemNone = 10;
	
	// 項目リソース
	final private int[] labelResIds = {
		R.string.ynr,
		R.string.cnr,
		R.string.bnr,
		R.string.mnr,
		R.string.detail,
		R.string.sharpness,
		R.string.brightness,
		R.string.contrast,
		R.string.hue,
		R.string.chroma_level,
	};
	
	// モード「バランス」の項目に関連する情報
	final private SliderConfig[] modeZeroSliders = new SliderConfig[] {
		// YNR
		new SliderConfig(this, itemYnr, 6, 0, 8, false),
		// Detail
		new SliderConfig(this, itemDetail, 10, -4, 4, true),
		// Sharpness
		new SliderConfig(this, itemSharpness, 11, 0, 8, false),
		// Brightness
		new SliderConfig(this, itemBrightness, 12, -6, 6, true),
		// Contrast
		new SliderConfig(this, itemContrast, 13, -6, 6, true),
		// Hue
		new SliderConfig(this, itemHue, 14, -6, 6, true),
		// Chroma Level
		new SliderConfig(this, itemChroma, 15, -6, 6, true),
	};
	/**
	 * Lists one query per entry of modeZeroSliders, in the same order; the parameter code each
	 * query sends in sendHeadCommand equals the third SliderConfig argument of the matching
	 * slider, for example 10 for Detail.
	 */
	final private eCommandGet[] modeZeroCommands =
		new eCommandGet[] {
			eCommandGet.GET_VIDEO_ADJUST_YNR,
			eCommandGet.GET_VIDEO_ADJUST_DETAIL,
			eCommandGet.GET_VIDEO_ADJUST_SHARPNESS,
			eCommandGet.GET_VIDEO_ADJUST_BRIGHTNESS,
			eCommandGet.GET_VIDEO_ADJUST_CONTRAST,
			eCommandGet.GET_VIDEO_ADJUST_HUE,
			eCommandGet.GET_VIDEO_ADJUST_CHROMA_LEVEL,
		};
	
	// モード「カスタム」の項目に関連する情報
	final private SliderConfig[] modeOneSliders = new SliderConfig[] {
		// YNR
		new SliderConfig(this, itemYnr, 6, 0, 8, false),
		// C-NR
		new SliderConfig(this, itemCnr, 7, 0, 8, false),
		// B-NR
		new SliderConfig(this, itemBnr, 8, 0, 8, false),
		// M-NR
		new SliderConfig(this, itemMnr, 9, 0, 8, false),
		// Detail
		new SliderConfig(this, itemDetail, 10, 0, 8, false),
		// Brightness
		new SliderConfig(this, itemBrightness, 12, -6, 6, true),
		// Contrast
		new SliderConfig(this, itemContrast, 13, -6, 6, true),
		// Hue
		new SliderConfig(this, itemHue, 14, -6, 6, true),
		// Chroma Level
		new SliderConfig(this, itemChroma, 15, -6, 6, true),
	};
	/**
	 * Mode one swaps Sharpness for C-NR, B-NR and M-NR; this list again mirrors modeOneSliders
	 * entry for entry.
	 */
	final private eCommandGet[] modeOneCommands =
		new eCommandGet[] {
			eCommandGet.GET_VIDEO_ADJUST_YNR,
			eCommandGet.GET_VIDEO_ADJUST_CNR,
			eCommandGet.GET_VIDEO_ADJUST_BNR,
			eCommandGet.GET_VIDEO_ADJUST_MNR,
			eCommandGet.GET_VIDEO_ADJUST_DETAIL,
			eCommandGet.GET_VIDEO_ADJUST_BRIGHTNESS,
			eCommandGet.GET_VIDEO_ADJUST_CONTRAST,
			eCommandGet.GET_VIDEO_ADJUST_HUE,
			eCommandGet.GET_VIDEO_ADJUST_CHROMA_LEVEL,
		};	
	// 表示対象スライダ構成
	private SliderConfig[] activeSliders = null;
	
	/**
	 * Holds item constants as Integer rows in display order; rows are added or removed in
	 * onVideoValidityUpdated and cleared when the slider set changes.
	 */
	private VideoAdjustAdapter adapter = null;
	
	/**
	 * Per-item arrays indexed by item constant; itemStates is filled in onCreate, trackers and
	 * pendingValues in setupListItems, so both must run before any slider event.
	 */
	final ItemState[] itemStates = new ItemState[itemNone];
	final SliderValueTracker[] trackers = new SliderValueTracker[itemNone];
	final PendingValue[] pendingValues = new PendingValue[itemNone];
	
	/**
	 * A power value of 0 leaves for the portal and finishes this screen; any other value counts as
	 * the reply to the power query and advances the queue.
	 */
	@Override
	protected final void onPowerChanged()
	{
		// 電源オフ時に遷移
		if (appMemory.avrRemote.status.power == 0)
		{
			openScreen(3);
		}
		// 電源オン中
		else
		{
			// 電源コマンドを除去
			removePendingCommand(eCommandGet.GET_POWER);
		}
	}

	/**
	 * Passes false, so the rebuilt queue skips the power and operation-mode queries and starts at
	 * mode validity.
	 */
	@Override
	protected final void onFunctionChanged()
	{
		// 全コマンドを発行
		queueCommands(false);
	}
	
	/**
	 * Entry 1 of videoModeValidity gates the whole screen; when it holds, the list rows are
	 * brought in line with the flag each active slider's flagIndex points at, and then the
	 * validity query is dropped from the queue.
	 */
	@Override
	protected final void onVideoValidityUpdated()
	{
		// モードバランスが非対応の場合
		if (!appMemory.avrRemote.status.videoModeValidity[1])
		{
			// 画面を抜ける
			exitScreen();
		}
		// モードバランス対応もしくはカスタム
		else
		{
			// DDの状態を反映
			if (activeSliders != null)
			{
				// listIndex is where slider i belongs once the disabled sliders before it are
				// skipped. Example in mode one with C-NR disabled: YNR goes to row 0, C-NR is
				// skipped (excludedCount becomes 1), and B-NR at i=2 goes to row 1.
				Integer ddItem = itemNone;
				int excludedCount = 0;
				for (int i = 0; i < activeSliders.length; i++)
				{
					SliderConfig slider = activeSliders[i];
					// 列を確認
					int listIndex = i - excludedCount;
					// A position past the end reads as itemNone, which never equals a slider's
					// item, so an enabled slider there is always inserted.
					if (listIndex < adapter.getCount())
					{
						ddItem = (Integer)adapter.getItem(listIndex);
					}
					else
					{
						ddItem = itemNone;
					}
					// 対象プリファレンスが有効
					if (appMemory.avrRemote.status.videoModeValidity[slider.flagIndex])
					{
						// 既にある状態で正しい場所にいない場合
						if (ddItem != slider.itemIndex)
						{
							// 挿入
							adapter.insert(slider.itemIndex, listIndex);
						}
					}
					// 対象プリファレンスが無効
					else
					{
						// 既にある状態で設定項目だった場合
						if (ddItem == slider.itemIndex)
						{
							// これを含むIndexを除去
							adapter.remove(ddItem);
						}
						// Counted even when no row was removed, because a disabled slider never
						// holds a row and the sliders after it must move up by one.
						excludedCount++;
					}
				}
			}
			// モードバランス問い合わせコマンドを除去
			removePendingCommand(eCommandGet.GET_VIDEO_MODE_VALIDITY);
		}
	}
	
	@Override
	protected final void onSleepOff()
	{
		// Queries are sent again only while the app status is active, this time with the power and
		// operation-mode checks included.
		super.onSleepOff();
		// 表示解除時アクティブ時
		if (Common.eAppStatus.APL_STATUS_ACTIVE == appMemory.appStatus)
		{
			// 全コマンドを発行
			queueCommands(true);
		}
	}

	/**
	 * Runs on every resume. The chosen array is compared by reference, which works because each
	 * mode has one fixed array, so views are reconfigured and rows cleared only when paraType
	 * switches mode.
	 */
	@Override
	protected final void onForeground()
	{
		// 画像調整が有効な場合
		if (appMemory.avrRemote.avrModel.isVideoAdjustEnabled == true)
		{
			// モードによるレイアウトを構築
			SliderConfig[] displaySliders = null;
			// A paraType other than 0 or 1 leaves displaySliders null.
			switch (appMemory.avrRemote.avrModel.paraType)
			{
			// モードバランス
			case 0:
				displaySliders = modeZeroSliders;
				break;
			// モードカスタム
			case 1:
				displaySliders = modeOneSliders;
				break;
			}
			// スライダ表示構成が変化していたら
			if (displaySliders != activeSliders)
			{
				// 表示構成を反映
				activeSliders = displaySliders;
				// Range and sign are pushed only into the cells of the active mode; Detail, for
				// example, becomes -4 to 4 signed in mode zero and 0 to 8 unsigned in mode one.
				for (int i = 0; i < activeSliders.length; i++)
				{
					SliderConfig slider = activeSliders[i];
					View itemView = itemViews[slider.itemIndex];
					SliderView viewer = (SliderView)itemView.findViewById(R.id.SliderViewVideoAdjustItem);
					TextView minView = (TextView)itemView.findViewById(R.id.TextVideoAdjustSliderMin);
					TextView maxView = (TextView)itemView.findViewById(R.id.TextVideoAdjustSliderMax);
					minView.setText("" + slider.min);
					maxView.setText("" + slider.max);
					viewer.setRange(slider.min, slider.max);
					viewer.setSigned(slider.signed);
				}
				// スライダ調整対象が切り替わっているのでDD初期化
				if (adapter != null)
				{
					// Rows from the previous mode are dropped. onVideoValidityUpdated rebuilds them from
					// the new slider set.
					adapter.clear();
				}
			}
			// 表示解除時アクティブ時
			if (Common.eAppStatus.APL_STATUS_ACTIVE == appMemory.appStatus)
			{
				// 全コマンドを発行
				queueCommands(true);
			}
		}
		// それ以外の場合 制御画面へ遷移させる
		else
		{
			// With video adjustment disabled for the model, the control screen replaces this one.
			openScreen(6);
		}
	}

	/**
	 * Handles the reply for one video-mode parameter code. Code 5 is the preset, and only a preset
	 * of 4 keeps the screen open. Codes 6 to 15 each map to one item and one query, the same codes
	 * sendHeadCommand sends.
	 */
	@Override
	protected final void onVideoParameterUpdated(int code)
	{
		// Codes at or above 0x100 are reduced by 0x100 so both forms reach the same case; 0x10C
		// becomes 12, Brightness.
		if (code >= 0x100)
		{
			code -= 0x100;
		}
		// プリセットモードコマンド
		if (5 == code)
		{
			// プリセットモード非対応
			if (4 != appMemory.avrRemote.status.videoPreset) {
				// 画面を抜ける
				exitScreen();
			}
			else
			{
				// コマンドを除去
				removePendingCommand(eCommandGet.GET_VIDEO_MODE_PRESET);
			}
		}
		// 画像調整系コマンド
		else
		{
			// A code other than 6 to 15 leaves index at itemNone, so nothing is refreshed and no
			// query is removed.
			eCommandGet commandGet = null;
			int index = itemNone;
			switch (code)
			{
			// YNR
 			case 6:
 				commandGet = eCommandGet.GET_VIDEO_ADJUST_YNR;
 				index = itemYnr;
 				break;
 			// C-NR
 			case 7:
 				commandGet = eCommandGet.GET_VIDEO_ADJUST_CNR;
 				index = itemCnr;
 				break;
 			// B-NR
 			case 8:
 				commandGet = eCommandGet.GET_VIDEO_ADJUST_BNR;
 				index = itemBnr;
 				break;
 			// M-NR
 			case 9:
 				commandGet = eCommandGet.GET_VIDEO_ADJUST_MNR;
 				index = itemMnr;
 				break;
 			// Detail
 			case 10:
 				commandGet = eCommandGet.GET_VIDEO_ADJUST_DETAIL;
 				index = itemDetail;
 				break;
 			// Sharpness
 			case 11:
 				commandGet = eCommandGet.GET_VIDEO_ADJUST_SHARPNESS;
 				index = itemSharpness;
 				break;
 			// Brightness
 			case 12:
 				commandGet = eCommandGet.GET_VIDEO_ADJUST_BRIGHTNESS;
 				index = itemBrightness;
 				break;
 			// Contrast
 			case 13:
 				commandGet = eCommandGet.GET_VIDEO_ADJUST_CONTRAST;
 				index = itemContrast;
 				break;
 			// Hue
 			case 14:
 				commandGet = eCommandGet.GET_VIDEO_ADJUST_HUE;
 				index = itemHue;
 				break;
 			// Chroma Level
 			case 15:
 				commandGet = eCommandGet.GET_VIDEO_ADJUST_CHROMA_LEVEL;
 				index = itemChroma;
 				break;
			}
			if (itemNone != index)
			{
				// 未変更ならここで値を変更しなければいけない
				if (!itemStates[index].dirty)
				{
					// A dirty item keeps what the user set and is not overwritten by the reported
					// status; refreshSliderValue also skips a slider that is still being dragged.
					refreshSliderValue(index);
				}
				// コマンドを除去
				removePendingCommand(commandGet);
			}
		}
	}

	@Override
	protected final void onOperationModeUpdated()
	{
		// オペレーションモードが1の場合は制御画面へ
		if (1 == appMemory.avrRemote.status.operationMode)
		{
			// Operation mode 1 sends the user to the control screen and finishes this one; any
			// other value answers the operation-mode query.
			openScreen(6);
		}
		else
		{
			// オペレーションモードコマンドを除去
			removePendingCommand(eCommandGet.GET_OPERATION_MODE);
		}
	}

	/**
	 * The left top-bar button pops this screen and the right one pushes settings; onCreate sets
	 * the right one invisible.
	 */
	@Override
	public void onClick(View v)
	{
		// 戻る
		if (v == findViewById(R.id.BtnTopBarLeft))
		{
			// 画面脱出
			exitScreen();
		}
		// 設定
		else if (v == findViewById(R.id.BtnTopBarRight))
		{
			// 設定画面へ
			openScreen(1);
		}
		// その他
		else
		{
			// 基底Activityに委譲
			super.onClick(v);
		}
	}
	
	// アニメーション設定をして画面を遷移
	private void openScreen(int type)
	{
		// 画面遷移アニメーションをpushに
		setPendingTransition(3);
		// 画面遷移
		switch (type)
		{
		// 設定画面
		case 1:
			// The push transition is set for every type. Settings opens on top of this screen, the
			// portal and control screens (types 3 and 6) finish it, and any other type changes
			// only the transition.
			navigateTo(SettingActivity.class);
			break;
		// ポータル画面
		case 3:
			// 遷移してActivityを破棄
			navigateAndFinish(PortalActivity.class);
			break;
		// 制御画面
		case 6:
			// 遷移してActivityを破棄
			navigateAndFinish(ControlActivity.class);
			break;
		}
	}
	
	// 画面をpop状態で脱出
	private void exitScreen()
	{
		// 画面遷移アニメーションをpopに
		setPendingTransition(5);
		// Activityを破棄
		finish();
		// アニメーションを適用し、クラス内遷移を初期化
		applyTransitionAndReset();
	}

	// 先頭コマンドを発行
	private void sendHeadCommand()
	{
		// Sends the head of the queue and leaves it in place; removePendingCommand removes it when
		// its reply arrives and then sends the next. An empty queue sends nothing.
		if (pendingCommands.size() > 0)
		{
			switch ((eCommandGet)pendingCommands.get(0))
			{
			case GET_POWER:
				connectionManager.getPower();
				break;
			case GET_OPERATION_MODE:
				connectionManager.getOperationMode();
				break;
			case GET_VIDEO_MODE_VALIDITY:
				connectionManager.getVideomodeValidity();
				break;
			case GET_VIDEO_MODE_PRESET:
				// Video-mode parameters are queried by code: 5 for the preset and 6 to 15 for the
				// adjustments, the same codes onVideoParameterUpdated decodes.
				connectionManager.getVideomodeParameter(5);
				break;
			case GET_VIDEO_ADJUST_YNR:
				connectionManager.getVideomodeParameter(6);
				break;
			case GET_VIDEO_ADJUST_CNR:
				connectionManager.getVideomodeParameter(7);
				break;
			case GET_VIDEO_ADJUST_BNR:
				connectionManager.getVideomodeParameter(8);
				break;
			case GET_VIDEO_ADJUST_MNR:
				connectionManager.getVideomodeParameter(9);
				break;
			case GET_VIDEO_ADJUST_DETAIL:
				connectionManager.getVideomodeParameter(10);
				break;
			case GET_VIDEO_ADJUST_SHARPNESS:
				connectionManager.getVideomodeParameter(11);
				break;
			case GET_VIDEO_ADJUST_BRIGHTNESS:
				connectionManager.getVideomodeParameter(12);
				break;
			case GET_VIDEO_ADJUST_CONTRAST:
				connectionManager.getVideomodeParameter(13);
				break;
			case GET_VIDEO_ADJUST_HUE:
				connectionManager.getVideomodeParameter(14);
				break;
			case GET_VIDEO_ADJUST_CHROMA_LEVEL:
				connectionManager.getVideomodeParameter(15);
				break;
			// コマンドが見つからなかった場合
			default:
				AppLog.error("VIDEO MODE", "Illegal Command");
				break;
			}
		}
	}
	
	// コマンドを追加する
	private void queueCommands(boolean isPowerOn)
	{
		// Clearing first means a new round replaces any queries still waiting instead of adding to
		// them.
		pendingCommands.clear();
		
		// モードに応じた画像調整コマンド
		eCommandGet[] commandPack = null;
		// Any paraType other than 0 or 1 gets no adjustment queries, only the base ones.
		switch (appMemory.avrRemote.avrModel.paraType)
		{
		case 0:
			commandPack = modeZeroCommands;
			break;
		case 1:
			commandPack = modeOneCommands;
			break;
		}
		
		// 電源ONからの復帰時
		if (isPowerOn)
		{
			// 電源状態
			pendingCommands.add(eCommandGet.GET_POWER);
			
			// オペレーションモード対応時
			if (appMemory.avrRemote.avrModel.operationModeSupported)
			{
				// OPERATION MODE
				pendingCommands.add(eCommandGet.GET_OPERATION_MODE);
			}
		}
		// モードバランス有効性
		pendingCommands.add(eCommandGet.GET_VIDEO_MODE_VALIDITY);
		// 現在のプリセットモードを返す
		pendingCommands.add(eCommandGet.GET_VIDEO_MODE_PRESET);
		// 画像調整コマンド
		if (commandPack != null)
		{
			// For mode zero after a wake with operation mode supported, the queue holds 11
			// queries: power, operation mode, validity, preset, then the seven adjustments.
			for (int i = 0; i < commandPack.length; i++)
			{
				pendingCommands.add(commandPack[i]);
			}
		}			
		// コマンドを実行
		sendHeadCommand();
	}
	
	// 先頭コマンドを除去すると共に、コマンドが詰まっていたら発行する
	private void removePendingCommand(eCommandGet command)
	{
		// pendingCommands is null after onDestroy, so replies that arrive later are ignored here.
		if (pendingCommands == null || pendingCommands.size() == 0)
		{
			return;
		}
		// 先頭コマンドを除去するかの判定
		boolean isFirstCommand = (command == (eCommandGet)pendingCommands.get(0));
		// 指定されたコマンドを除去する
		for (int i = pendingCommands.size() - 1;i >= 0;i--)
		{
			// Every copy of the command is removed, scanning backwards so a removal does not shift
			// indexes still to be checked. The next query goes out only if the head was among
			// them; a reply to a later query leaves the head outstanding and sends nothing.
			if (command == (eCommandGet)pendingCommands.get(i))
			{
				pendingCommands.remove(i);
			}
		}
		// コマンドが詰まっている
		if (pendingCommands.size() != 0)
		{
			// 先頭コマンドを取り除いていた場合のみ発行
			if (isFirstCommand)
			{
				// 先頭コマンド発行
				sendHeadCommand();
			}
		}
	}
	
	// 調整値を送信
	final void sendAdjustValue(int item, int value)
	{
		// The switch maps each valid item to itself, so its only effect is to reject any value
		// outside 0 to 9 without sending.
		int index;
		switch (item)
		{
		case itemYnr:
			index = itemYnr;
			break;
		case itemCnr:
			index = itemCnr;
			break;
		case itemBnr:
			index = itemBnr;
			break;
		case itemMnr:
			index = itemMnr;
			break;
		case itemDetail:
			index = itemDetail;
			break;
		case itemSharpness:
			index = itemSharpness;
			break;
		case itemBrightness:
			index = itemBrightness;
			break;
		case itemContrast:
			index = itemContrast;
			break;
		case itemHue:
			index = itemHue;
			break;
		case itemChroma:
			index = itemChroma;
			break;
		default:
			index = itemNone;
			break;
		}
		if (itemNone != index)
		{
			// 送信値を保持
			PendingValue pending = pendingValues[item];
			// The value is recorded before the send so isValueUnconfirmed can later compare it
			// with the status the receiver reports.
			pending.hasValue = true;
			pending.value = value;
			connectionManager.setVideomodeVideoAdjust(index, value);
		}
	}
	
	// スライダ値変更時の表示更新
	final void onSliderValueChanged(int item, SliderView slider, int value)
	{
		if (item < itemNone)
		{
			TextView valueView = (TextView)itemViews[item].findViewById(R.id.TextViewNowViewVideoAdjustItemValue);
			valueView.setText("" + value);
			// 変更中でなければ操作終了
			boolean released = false;
			// A change that arrives while the slider is no longer tracking is treated as the
			// release of a drag.
			if (!slider.isTracking())
			{
				released = true;
			}
			trackers[item].update(released);
			// dirty stops onVideoParameterUpdated from overwriting this slider with the reported
			// value.
			itemStates[item].dirty = true;
			// 操作終了時は遅延して非表示
			if (released)
			{
				// Removing before posting keeps a single hide task pending per item, so each
				// release restarts the 1200 ms delay.
				uiHandler.removeCallbacks(itemStates[item].hideTask);
				uiHandler.postDelayed(itemStates[item].hideTask, hideDelayMillis);
			}
		}
	}
	
	// 送信値が未送信、もしくは現在値と異なるかを判定
	final boolean isValueUnconfirmed(int item)
	{
		// True when nothing has been sent for the item yet, or when the reported status differs
		// from the last sent value; after sending -3, a status of -3 gives false and -2 gives
		// true.
		byte value;
		switch (item)
		{
			case itemYnr:
				value = appMemory.avrRemote.status.videoYnr;
				break;
			case itemCnr:
				value = appMemory.avrRemote.status.videoCnr;
				break;
			case itemBnr:
				value = appMemory.avrRemote.status.videoBnr;
				break;
			case itemMnr:
				value = appMemory.avrRemote.status.videoMnr;
				break;
			case itemDetail:
				value = appMemory.avrRemote.status.videoDetail;
				break;
			case itemSharpness:
				value = appMemory.avrRemote.status.videoSharpness;
				break;
			case itemBrightness:
				value = appMemory.avrRemote.status.videoBrightness;
				break;
			case itemContrast:
				value = appMemory.avrRemote.status.videoContrast;
				break;
			case itemHue:
				value = appMemory.avrRemote.status.videoHue;
				break;
			case itemChroma:
				value = appMemory.avrRemote.status.videoChromaLevel;
				break;
			default:
				value = 0;
				break;
		}
		return !pendingValues[item].hasValue || value != pendingValues[item].value;
	}
	
	// アクティビティ生成
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// 親のonCreateメソッド呼び出し
		super.onCreate(savedInstanceState);
		
		// コンテント及び共通部分を描画
		inflateTitleBar(R.layout.layout_video_mode_video_adjust, "MEMORY");
		setLeftTopBar(0);
		findViewById(R.id.BtnTopBarRight).setVisibility(View.INVISIBLE);
		
		// The handler created here runs the delayed hide tasks that onSliderValueChanged posts and
		// onPause cancels.
		uiHandler = new Handler();
		pendingCommands = new ArrayList();
		activeSliders = null;
		// Item states are built before setupListItems, and the list views before
		// bindSliderListeners, because each step uses what the one before it built.
		for (int i = 0; i < itemStates.length; i++)
		{
			itemStates[i] = new ItemState(this, i);
		}
		
		// 差し込みViewを構成
		setupListItems();
		// リスナをセットアップ
		bindSliderListeners();
	}
	
	// アクティビティ破棄
	@Override
	public void onDestroy()
	{
		// リスナ除去
		listView.setOnItemClickListener(null);
		// Listeners are detached and trackers released before itemViews is dropped; afterwards
		// pendingCommands is null, so removePendingCommand returns early.
		for (int i = 0; i < itemNone; i++)
		{
			SliderView viewer = (SliderView)itemViews[i].findViewById(R.id.SliderViewVideoAdjustItem);
			viewer.setListener(null);
		}
		// 項目を除去
		for (int i = 0; i < itemNone; i++)
		{
			itemViews[i] = null;
			// 値の解放
			trackers[i].release();
			trackers[i] = null;
		}
		itemViews = null;
		
		pendingCommands.clear();
		pendingCommands = null;
		activeSliders = null;
		
		uiHandler = null;
		// 親のonDestroyメソッド呼び出し
		super.onDestroy();
	}
	
	// アクティビティ停止
	@Override
	public void onPause()
	{
		super.onPause();
		// 非表示タスクを除去
		for (int i = 0; i < itemStates.length; i++)
		{
			// Pending hide tasks are cancelled so none runs while the screen is paused.
			uiHandler.removeCallbacks(itemStates[i].hideTask);
		}
	}
	
	// アクティビティ再開
	@Override
	public void onResume()
	{
		// 親のonResumeメソッド呼び出し
		super.onResume();
		// フォアグラウンド状態に遷移させる
		onForeground();
	}

	// 差し込みViewを構築する
	private void setupListItems()
	{
		// 項目に配置する各種ビューを組み込み
		itemViews = new View[itemNone];
		for (int i = 0; i < itemNone; i++)
		{
			// Each of the ten cells is inflated without a parent and labelled from labelResIds at
			// the same index.
			itemViews[i] = getLayoutInflater().inflate(R.layout.layout_video_mode_video_adjust_cell, null);
			TextView name = (TextView)itemViews[i].findViewById(R.id.TextViewVideoAdjustItem);
			name.setText(getString(labelResIds[i]));
			// スライダの値を、変更中とそれ以外で変更させる
			SliderView slider = (SliderView)itemViews[i].findViewById(R.id.SliderViewVideoAdjustItem);
			// Each cell gets its own tracker bound to its slider and an empty pending value.
			trackers[i] = new SliderValueTracker(this, i, slider);
			pendingValues[i] = new PendingValue(this);
		}
		listView = (ListView)findViewById(R.id.ListVideoAdjust);
		listView.setItemsCanFocus(false);
		// The adapter starts empty; rows are added in onVideoValidityUpdated.
		adapter = new VideoAdjustAdapter(this, this, new ArrayList());
		listView.setAdapter(adapter);
	}
	
	// リスナを構成
	private void bindSliderListeners()
	{
		// リスナ削除
		listView.setOnItemClickListener(null);
		for (int i = 0; i < itemNone; i++)
		{
			// Each slider gets its own listener carrying its item constant.
			SliderView listener = (SliderView)itemViews[i].findViewById(R.id.SliderViewVideoAdjustItem);
			listener.setListener(new VideoAdjustSliderListener(this, i));	
		}
	}
	
	// SliderViewの値を復元
	final void refreshSliderValue(int item)
	{
		// Copies the reported status value for the item into its value text and slider, but only
		// when the slider is not being dragged, so a move in progress is not overridden.
		View itemView = itemViews[item];
		TextView valueView = (TextView)itemView.findViewById(R.id.TextViewNowViewVideoAdjustItemValue);
		SliderView viewer = (SliderView)itemView.findViewById(R.id.SliderViewVideoAdjustItem);
		// 変更中でない場合
		if (!viewer.isTracking())
		{
			// An item outside 0 to 9 falls through the switch and shows 0.
			byte value = 0;
			switch (item)
			{
				case itemYnr:
					value = appMemory.avrRemote.status.videoYnr;
					break;
				case itemCnr:
					value = appMemory.avrRemote.status.videoCnr;
					break;
				case itemBnr:
					value = appMemory.avrRemote.status.videoBnr;
					break;
				case itemMnr:
					value = appMemory.avrRemote.status.videoMnr;
					break;
				case itemDetail:
					value = appMemory.avrRemote.status.videoDetail;
					break;
				case itemSharpness:
					value = appMemory.avrRemote.status.videoSharpness;
					break;
				case itemBrightness:
					value = appMemory.avrRemote.status.videoBrightness;
					break;
				case itemContrast:
					value = appMemory.avrRemote.status.videoContrast;
					break;
				case itemHue:
					value = appMemory.avrRemote.status.videoHue;
					break;
				case itemChroma:
					value = appMemory.avrRemote.status.videoChromaLevel;
					break;
			}
			valueView.setText("" + value);
			viewer.setValue(value);
		}
	}
}
