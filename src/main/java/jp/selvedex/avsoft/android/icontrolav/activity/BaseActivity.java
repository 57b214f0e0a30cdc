/*
 * Base screen class: it tracks whether the app is active, in the background or asleep, handles the
 * network error dialog, builds pop-up dialogs and moves between screens with a chosen animation. A
 * static inBackground flag is set in onPause when another task comes to the top and cleared in
 * onResume, which then restarts the command sequences. The screen receiver is registered in
 * onStart and unregistered in onStop. The communication and command listeners are installed in
 * onResume and removed in onPause. Callers store a static pendingTransition before navigating, and
 * each navigation helper applies it and resets it to -1.
 */
package jp.selvedex.avsoft.android.icontrolav.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import jp.selvedex.avsoft.android.icontrolav.activity.portal.PortalActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.setting.SettingActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.setting.products.SelectProductActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.start.StartingActivity;
import jp.selvedex.avsoft.android.icontrolav.common.AppLog;
import jp.selvedex.avsoft.android.icontrolav.common.Common;
import jp.selvedex.avsoft.android.icontrolav.common.Common.eAppStatus;
import jp.selvedex.avsoft.android.icontrolav.communication.CommandManager;
import jp.selvedex.avsoft.android.icontrolav.communication.Communication;
import jp.selvedex.avsoft.android.icontrolav.communication.StartStopListener;
import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;
import jp.selvedex.avsoft.android.icontrolav.download.CheckVersionUp;
import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;
import jp.selvedex.avsoft.android.icontrolav.memory.device.DeviceMemory;
import jp.selvedex.avsoft.android.icontrolav2013.R;

/**
 * Implements the dialog key listener so the dialogs built in onCreateDialog send keys to onKey,
 * and the click listener so both title bar buttons and every dialog button reach onClick.
 */
public class BaseActivity extends Activity implements DialogInterface.OnKeyListener, View.OnClickListener {
	/**
	 * Left top bar kinds, 0 to 5, read only by setLeftTopBar; kindDefault and any unknown value
	 * give a blank slot.
	 */
	protected final int kindBack = 0x00000000;
	protected final int kindPortal = 0x00000001;
	protected final int kindCancel = 0x00000002;
	protected final int kindInput = 0x00000003;
	protected final int kindDone = 0x00000004;
	protected final int kindDefault = 0x00000005;
	/**
	 * Right top bar kinds for setRightTopBar; their values overlap the left kinds, so each set
	 * only has meaning with its own method, and onClick also passes kindSettings (3) and kindInput
	 * (3) to setPendingTransition.
	 */
	protected final int kindNone = 0x00000000;
	protected final int kindSelect = 0x00000001;
	protected final int kindConfirm = 0x00000002;
	protected final int kindSettings = 0x00000003;
	protected final int kindUnset = -1;
	/**
	 * Shared by every screen: set just before a navigation, consumed by applyTransitionAndReset,
	 * where -1 means the default animation and -2 means no animation.
	 */
	static int pendingTransition = -1;
	/**
	 * Built in onCreate with the screen on/off, shutdown and Wi-Fi network state actions, then
	 * used by onStart to register screenReceiver.
	 */
	private IntentFilter statusFilter = null;
	
	/**
	 * Created in onCreate; onClick, onResume, onCreateDialog and showNetworkErrorDialog all read
	 * it, so it must exist before any dialog is shown.
	 */
	public DialogController	dialogManager;
	
	/**
	 * The three singletons are cached in onCreate and cleared in onDestroy, so they are null after
	 * destruction.
	 */
	public MemoryManager appMemory = null;
	public Communication communication = null;
	public CommandManager connectionManager = null;

	
	/**
	 * The empty protected methods of this class are hooks for subclasses; none of them is called
	 * by the code of this class itself.
	 */
	protected void onEnterScreen() {
	}
	
	protected void onExitScreen() {
	}
	
	protected void onResumeState() {
	}

	protected void onPauseState() {
	}
	
	protected void onLoadData() {
	}
	
	protected void onSaveData() {
	}
	
	protected void onBindViews() {
	}
	
	protected void onRefreshUi() {
	}
	
	protected void onRefreshState() {
	}

	protected void onStopService() {
	}
	
	protected void onShowLoading() {
	}
	
	protected void onHideLoading() {
	}
	
	protected void onConnected() {
	}
	
	protected void onDisconnected() {
	}
	
	/**
	 * Greys the text of each listed button found in the group; ids with no matching view are
	 * skipped, and a null group or array does nothing.
	 */
	protected static void dimRadioButtons(RadioGroup radiogroup, final int[] ids) {
		if ((radiogroup == null) || (ids == null)) return;

		int					count, mm;
		RadioButton			button;
		
		for(mm = 0, count = ids.length; mm < count; mm ++) {
			button = (RadioButton) radiogroup.findViewById(ids[mm]);
			if (button != null) {
				button.setTextColor(Color.rgb(190, 190, 190));
				
			}
			
		}
		
	}
	
	/**
	 * Turns the button whose id equals highlightId white and the rest grey; if highlightId is not
	 * in ids, every found button is grey.
	 */
	public static void highlightRadioButton(RadioGroup radiogroup, final int[] ids, final int highlightId) {
		if ((radiogroup == null) || (ids == null)) return;

		int					id, count, mm;
		RadioButton			button;
		
		for(mm = 0, count = ids.length; mm < count; mm ++) {
			id = ids[mm];
			button = (RadioButton) radiogroup.findViewById(id);
			if (button != null) {
				if (highlightId == id) {
					button.setTextColor(Color.rgb(255, 255, 255));
				}
				else {
					button.setTextColor(Color.rgb(190, 190, 190));
				}
				
			}
			
		}
		
	}
	
	/**
	 * Sets the shared app status from inBackground. Command sequences restart only when the app is
	 * active and updateIPod is true; onStart and onStop both pass false, so there they only change
	 * the status.
	 */
	protected static void updateAppStatus(boolean updateIPod) {
		if (inBackground) {
			MemoryManager.getInstance().appStatus = eAppStatus.APL_STATUS_BACKGROUND;
			
		}
		else {
			MemoryManager.getInstance().appStatus = eAppStatus.APL_STATUS_ACTIVE;
			
			if (updateIPod) {
				CommandManager.getInstance().startSequences();
				
			}
			
		}
		return;
	}
	
	
	
	/**
	 * Shared counter that starts at 3; nextSequence returns the current value and then increments
	 * it, so the first call gives 3 and the next gives 4.
	 */
	private static int requestSequence = 3;
	
	public static int nextSequence() {
		return(requestSequence ++);
	}
	
	protected void onBeforeStop() {
	}
	
	protected void onAfterStop() {
	}
	
	protected void onBeforeSleep() {
	}
	
	protected void onAfterSleep() {
	}
	
	protected void onBeforeBackground() {
	}
	
	protected void onAfterBackground() {
	}
	
	protected void onBeforeResume() {
	}
	
	protected void onAfterResume() {
	}
	
	protected void onLoadLayout() {
	}
	
	protected void onReleaseLayout() {
	}
	
	protected void onBindHandlers() {
	}
	
	protected void onUnbindHandlers() {
	}
	
	protected void onPrepareScreen() {
	}
	
	protected void onReleaseScreen() {
	}
	
	protected void onPrepareState() {
	}
	
	protected void onReleaseState() {
	}
	
	protected void onPrepareCommands() {
	}
	
	protected void onReleaseCommands() {
	}
	
	protected void onPrepareResources() {
	}
	
	protected void onReleaseResources() {
	}
	
	protected void onResetState() {
	}
	
	protected void onStartService() {
	}
	
	protected void onInitViews() {
	}
	
	protected void onCommandFinished() {
	}
	
	protected void onToneChanged() {
	}
	
	protected void onBassChanged() {
	}
	
	protected void onTrebleChanged() {
	}
	
	protected void onDialogDismissed() {
	}
	
	protected void onRestoreState() {
	}
	
	protected void onEnterMain() {
	}
	
	protected void onExitMain() {
	}
	
	protected void onEnterList() {
	}
	
	protected void onExitList() {
	}
	
	protected void onEnterPlayer() {
	}
	
	protected void onExitPlayer() {
	}
	
	protected void onEnterZone() {
	}
	
	protected void onExitZone() {
	}
	
	protected void onZoneChanged() {
	}
	
	protected void onPowerChanged() {
	}
	
	protected void onForeground() {
	}
	
	protected void onRemoteStateUpdated() {
	}
	
	protected void onPlayZoneUpdated() {
	}
	
	protected void onZoneStatusUpdated() {
	}
	
	protected void onNetworkConnected() {
	}
	
	protected void onNetworkDisconnected() {
	}
	
	protected void onSettingsUnchanged() {
	}
	
	protected void onMuteChanged() {
	}
	
	protected void onVolumeChanged() {
	}
	
	protected void onFunctionChanged() {
	}
	
	protected void onListeningModeChanged() {
	}
	
	protected void onHandleDisconnected() {
	}
	
	protected void onProhibitionUpdated() {
	}
	
	protected void onHandleHandleConnected() {
	}
	
	protected void onVideoParameterUpdated(int code) {
	}
	
	// Used by the dialog callbacks of this package to go back to the portal screen.
	static void openPortal(BaseActivity activity) {
		// Value 3 makes applyTransitionAndReset use fade in plus fade out, and navigateAndFinish
		// applies it right after starting the portal.
		pendingTransition = 3;
		activity.navigateAndFinish(PortalActivity.class);
		
	}
	
	public static void setPendingTransition(int transition) {
		BaseActivity.pendingTransition = transition;
		
	}
	
	/**
	 * Maps the active flags to a category index: 1 gives 0 and 2 gives 1. Any other value gives 1
	 * only when connection state 1 is 0 and state 2 is not; otherwise it gives 0. onClick uses the
	 * result to look up the category memory.
	 */
	public static int getActiveCategory() {
		int result = 0;
		
		switch(Communication.getInstance().getActiveFlags()) {
		case 1:
			break;
			
		case 2:
			result = 1;
			
			break;
			
		default:
			if ((Communication.getInstance().getConnectionState(1) == 0)
				&& (Communication.getInstance().getConnectionState(2) != 0)) {
				result = 1;
				
			}
			
			break;
			
		}
		return(result);
	}
	
	
	
	/**
	 * True from the onPause that saw another task on top until the next onResume; updateAppStatus
	 * and onResume read it.
	 */
	private static boolean inBackground = false;
	
	/**
	 * Registered in onStart and unregistered in onStop, so it only receives the filter's
	 * broadcasts while the screen is started.
	 */
	private BroadcastReceiver screenReceiver = new ScreenStateReceiver(this);
	
	protected void onLoadDialog() {
	}
	
	/**
	 * Visible within the package so other code can post it; onStop removes any pending posting of
	 * it from this screen's handler.
	 */
	final Runnable stopCallback = new SleepCheckTask(this);
	
	/**
	 * Installed in onResume and removed in onPause, so communication events reach only the resumed
	 * screen.
	 */
	private StartStopListener communicationListener = new CommunicationCallback(this);
	
	protected void onChannelLevelsChanged() {
	}
	
	protected void onFingerEqUpdated() {
	}
	
	protected void onVideoValidityUpdated() {
	}
	
	protected void onAudioStatusChanged() {
	}
	
	protected void onEnterSelect() {
	}
	
	protected void onZone2PowerChanged() {
	}
	
	protected void onZone2MuteChanged() {
	}
	
	protected void onZone2VolumeChanged() {
	}
	
	protected void onZone2InputChanged() {
	}
	
	protected void onZone2ToneChanged() {
	}
	
	protected void onZone2BassChanged() {
	}
	
	protected void onZone2TrebleChanged() {
	}
	
	protected void onZone3PowerChanged() {
	}
	
	protected void onZone3MuteChanged() {
	}
	
	protected void onZone3VolumeChanged() {
	}
	
	protected void onZone3InputChanged() {
	}
	
	protected void onZone4PowerChanged() {
	}
	
	protected void onZone4InputChanged() {
	}
	
	protected void onProgress(int flags) {
	}
	
	protected void onSleepChanged(boolean sleep) {
	}
	
	/**
	 * Installed in onResume and removed in onPause, in step with communicationListener.
	 */
	private CommandListener commandListener = new CommandCallback(this);
	
	protected void onCommandResult(int event) {
	}
	
	protected void onStartFinished() {
	}
	
	protected void onError(int code) {
	}
	
	/**
	 * A null category list means the shared memory was lost, so the screen restarts the app at
	 * StartingActivity with the back stack cleared. onCreate calls this last, after the fields are
	 * set.
	 */
	protected void rebootIfMemoryReleased() {
		if (MemoryManager.getInstance().categories == null) {
			Log.i("AppVendor", this.getString(R.string.app_name) + " reboot because memory released.");
			String message = "rebootForOsMemoryRelease(): isLoaded=" + MemoryManager.isLoaded();
			// The warning is logged only when the log level is above 0.
			if (Common.logLevel > 0) { Log.w("BaseActivity", message); }
			navigateAndFinish(StartingActivity.class);
			finish();
			
		}
		
	}
	
	/**
	 * Android applies overridePendingTransition only when it is called right after startActivity
	 * or finish, so each navigation helper calls this immediately after startActivity. Values not
	 * listed, including -1, keep the default animation. The reset to -1 stops a later navigation
	 * from reusing the value.
	 */
	final public void applyTransitionAndReset() {
		switch(pendingTransition) {
		case -2:
			overridePendingTransition(0, 0);
			
			break;
			
		case 0:
			overridePendingTransition(R.anim.screen_zoom_enter, 0);
			
			break;
			
		case 1:
			overridePendingTransition(0, R.anim.screen_zoom_exit);
			
			break;
			
		case 2:
			overridePendingTransition(R.anim.screen_fade_in, 0);
			
			break;
			
		case 3:
			overridePendingTransition(R.anim.screen_fade_in, R.anim.screen_fade_out);
			
			break;
			
		case 4:
			overridePendingTransition(R.anim.screen_slide_in_right, R.anim.screen_slide_out_left);
			
			break;
			
		case 5:
			overridePendingTransition(R.anim.screen_slide_in_left, R.anim.screen_slide_out_right);
			
			break;
			
		case 6:
			overridePendingTransition(0, R.anim.screen_fade_out);
			
			break;
			
		case 7:
			overridePendingTransition(R.anim.screen_slide_in_top, 0);
			
			break;
			
		case 8:
			overridePendingTransition(R.anim.screen_slide_in_bottom, 0);
			
			break;
			
		}
		pendingTransition = -1;
		return;
	}
	
	
	
	protected void onSignalChanged(final int signal) {
	}
	
	protected void onSubHdmiOutUpdated() {
	}
	
	protected void onHdmiControlUpdated() {
	}
	
	protected void onHdmiCecUpdated() {
	}
	
	protected void onItemSelected(int resourceId, int count) {
	}
	
	protected void onSelectionChanged(final int position) {
	}
	
	protected void onSettingsChanged() {
	}
	
	/**
	 * Commands are prohibited before anything else, so they stay blocked even when another dialog
	 * is already showing and the method returns early.
	 */
	protected void showNetworkErrorDialog() {
		CommandManager.getInstance().setProhibited(true);
		if (
			((dialogManager.getDialog() == null) ? false : dialogManager.getDialog().isShowing()) ||
			((dialogManager.getDialog() == null) ? false : dialogManager.getDialog().isShowing())) {
			return;
		}
		String	title, usb, bt, message;
		
		title = getString(R.string.network_error_title);
		// Each status line comes from query with the OK and error strings passed in; the message
		// then adds the demo or Wi-Fi text, a blank line, the two status lines and the current
		// error text.
		usb = Communication.getInstance().query(1,
																		getString(R.string.ok),
																		getString(R.string.error));
		bt = Communication.getInstance().query(2,
																	getString(R.string.ok),
																	getString(R.string.error));
		
		message = "";
		message += (MemoryManager.getInstance().isDemoAvailable()) ? getString(R.string.communication_error_message) : getString(R.string.wifi_error_message);
		message += "\n\n";
		message += getString(R.string.conection_status) + "\n" + usb + "\n" + bt;
		message += "\n\n" + Communication.getInstance().getErrorText();
		// Id -1 sends the button clicks to the case -1 branch of onClick: select product, demo
		// mode and OK, from top to bottom.
		dialogManager.showThreeButtonDialog(-1,
													title,
													message,
													getString(R.string.select_product),
													getString(R.string.demo_mode),
													getString(R.string.ok));
		return;
	}
	
	/**
	 * Marks the app as asleep and drops the connections.
	 */
	protected void enterSleep() {
		AppLog.info("AppStatus", "SLEEP ON");
		MemoryManager.getInstance().appStatus = eAppStatus.APL_STATUS_SLEEP;
		
		// Sleep and background both call disconnect(255). Only background also saves memory.
		Communication.getInstance().disconnect(255);
		
	}
	
	/**
	 * Also saves the shared memory with the application context, so the saved state does not
	 * depend on this screen living on.
	 */
	protected void enterBackground() {
		AppLog.info("AppStatus", "BACKGROUND");
		MemoryManager.getInstance().appStatus = eAppStatus.APL_STATUS_BACKGROUND;
		
		Communication.getInstance().disconnect(255);
		MemoryManager.getInstance().save(getApplicationContext());
		return;
	}
	
	protected void onPreparePopup() {
	}
	
	protected void onDismissPopup() {
	}
	
	/**
	 * The left title bar button always finishes the screen. Any other click is handled only while
	 * a dialog is showing, and only for negative dialog ids; for other ids the dialog stays open
	 * and nothing happens.
	 */
	@Override
	public void onClick(View view) {
		int buttonIndex = 0, dialogId = 0, topIndex = 0, bottomIndex = 0;
		DeviceMemory memory;
		
		if (findViewById(R.id.BtnTopBarLeft) == view) {
			finish();
			
		}
		else
		if ((dialogManager.getDialog() == null) ? false : dialogManager.getDialog().isShowing()) {
			dialogId = dialogManager.getDialogId();
			
			if (dialogId < 0) {
				// Each matched button sets one flag. The top button sets topIndex, the middle
				// button sets bottomIndex and the bottom button sets buttonIndex; the single, left
				// and right buttons set none.
				if (view == dialogManager.getSingleButton()) {
					
				}
				else
				if (view == dialogManager.getTopButton()) {
					topIndex = 1;
					
				}
				else
				if (view == dialogManager.getMiddleButton()) {
					bottomIndex = 1;
					
				}
				else
				if (view == dialogManager.getBottomButton()) {
					buttonIndex = 1;
					
				}
				else
				if (view == dialogManager.getLeftButton()) {
					
				}
				else
				if (view == dialogManager.getRightButton()) {
					
				}
				
				// Dismissed before the branches run, so every path, including one with no flag
				// set, closes the dialog.
				dialogManager.dismiss();
				
				switch(dialogId) {
				case -1:
					// Lifts the prohibition set by showNetworkErrorDialog, whichever button was
					// pressed.
					CommandManager.getInstance().setProhibited(false);
					
					if (topIndex != 0) {
						// kindSettings is 3, so SettingActivity opens with the fade in/out
						// animation. If the active category has memory, SelectProductActivity is
						// started above it; pendingTransition is already back at -1 by then, so
						// that second start uses the default animation.
						setPendingTransition(kindSettings);
						navigateTo(SettingActivity.class);
						
						memory = MemoryManager.getInstance().getCategory(getActiveCategory());
						
						if (memory != null) {
							MemoryManager.getInstance().pendingFlag = false;
							MemoryManager.getInstance().pendingEntry = memory;
							navigateTo(SelectProductActivity.class);
							
						}
						
					}
					else
					if (bottomIndex != 0) {
						// Saves the memory before reconnecting, and DisconnectCallback receives
						// the result of the reconnect.
						MemoryManager.getInstance().save(getApplicationContext());
						
						DisconnectCallback callback = new DisconnectCallback(this);
						Communication.getInstance().reconnect(true, true, callback);
						
					}
					else
					if ((buttonIndex != 0) && MemoryManager.getInstance().isCategoryValid(0)) {
						MemoryManager.getInstance().ready = true;
						
						setPendingTransition(kindInput);
						navigateAndFinish(PortalActivity.class);
						
					}
					break;
					
				default:
					break;
					
				}
				
			}
			
			
		}
		
	}
	
	protected void onHdmiArcUpdated() {
	}
	
	protected void onHdmiPqlsUpdated() {	
	}
	
	/**
	 * Reads the screen state from the power service each time it is called.
	 */
	protected final boolean isScreenOn() {
		return (((PowerManager) getSystemService(Context.POWER_SERVICE)).isScreenOn());
	}
	
	/**
	 * Created lazily; a Handler made with no arguments binds to the looper of the thread that
	 * makes the first call.
	 */
	public final Handler getHandler() {
		if (handler == null) handler = new Handler();
		
		return(handler);
	}
	
	private Handler handler;
	
	/**
	 * The dialog controller and the filter are built before the singletons are cached. The reboot
	 * check runs last, so every field is set even when it finishes the screen.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		handler = null;
		dialogManager = new DialogController(this);
		
		statusFilter = new IntentFilter();
		statusFilter.addAction(Intent.ACTION_SCREEN_OFF);
		statusFilter.addAction(Intent.ACTION_SCREEN_ON);
		statusFilter.addAction(Intent.ACTION_SHUTDOWN);
		statusFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		
		// The Wi-Fi and connectivity managers are stored once for the whole process; the first
		// screen created supplies both.
		if (Common.getInstance().getWifiManager() == null) {
			Common.getInstance().setWifiManager((WifiManager) getSystemService(Context.WIFI_SERVICE));
			Common.getInstance().setConnectivityManager((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE));
			
		}
		
		appMemory = MemoryManager.getInstance();
		communication = Communication.getInstance();
		connectionManager = CommandManager.getInstance();
		
		rebootIfMemoryReleased();
		
		return;
	}
	
	@Override
	protected void onDestroy() {
		appMemory = null;
		communication = null;
		connectionManager = null;
		
		super.onDestroy();
	}
	
	/**
	 * Passing false updates only the status and starts no command sequences.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		
		updateAppStatus(false);
		
		registerReceiver(screenReceiver, statusFilter);
	}

	/**
	 * The receiver is unregistered here because onStart registers it on each start; the pending
	 * stopCallback is removed so it cannot run while the screen is stopped.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		
		unregisterReceiver(screenReceiver);
		
		getHandler().removeCallbacks(stopCallback);
		
		updateAppStatus(false);
		
	}
	
	/**
	 * The old screen's onPause runs before the new screen's onResume, so clearing the listeners
	 * here does not remove the ones the next screen installs.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		
		Communication.getInstance().setStatusListener((StartStopListener) null);
		CommandManager.getInstance().setListener((CommandListener) null);
		
		// The app goes to the background when the top task no longer starts from this app.
		if (!((ActivityManager.RunningTaskInfo) ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1).get(0)).baseActivity.toString().contains("jp.selvedex.avsoft.android.icontrolav2013")) {
			// enterBackground runs on each pause that finds another task on top, disconnecting and
			// saving memory.
			inBackground = true;
			
			enterBackground();
			
		}
		
	}

	/**
	 * Installs this screen's listeners and sets the command prohibition to match whether a dialog
	 * is showing.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
		Communication.getInstance().setStatusListener(communicationListener);
		CommandManager.getInstance().setListener(commandListener);
		
		if ((dialogManager.getDialog() == null) ? false : dialogManager.getDialog().isShowing()) {
			CommandManager.getInstance().setProhibited(true);
			
		}
		else {
			CommandManager.getInstance().setProhibited(false);
			
		}
		
		// Only the first resume after a background pause marks the app active, restarts the
		// sequences and starts the version check.
		if (inBackground) {
			inBackground = false;
			
			AppLog.info("AppStatus", "FOREGROUND");
			MemoryManager.getInstance().appStatus = eAppStatus.APL_STATUS_ACTIVE;
			
			CommandManager.getInstance().startSequences();
			
			CheckVersionUp.getInstance().startBasicInfoCheck();
			
		}
		
	}
	
	protected void onOperationModeUpdated() {
	}
	
	protected void onStandbyThroughUpdated() {
	}
	
	protected void onMainHdmiOutUpdated() {
	}
	
	protected void onHdmiOutAssignUpdated() {
	}
	
	/**
	 * Dialog id 1 gets the two-button layout, id 2 the three-button layout and any other id the
	 * one-button layout. holders[id] keeps the dialog and its views, built on the first request,
	 * while the texts are refreshed from params on every call. When there is no controller or no
	 * params, the result is null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog result = null;
		int buttonIndex = 0;
		
		if ((dialogManager == null) ? true : (dialogManager.params == null)) {
			
		}
		else {
			switch(id) {
			case 1:
				if (dialogManager.holders[id].dialog == null) {
					dialogManager.holders[id].dialog = new Dialog(this);
					dialogManager.holders[id].dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialogManager.holders[id].dialog.setContentView(R.layout.layout_dialog_2button);
					dialogManager.holders[id].titleView = (TextView) dialogManager.holders[id].dialog.findViewById(R.id.textViewDialog2Title);
					dialogManager.holders[id].messageView = (TextView) dialogManager.holders[id].dialog.findViewById(R.id.textViewDialog2Message);
					dialogManager.holders[id].titleContainer = (ViewGroup) dialogManager.holders[id].dialog.findViewById(R.id.relativeLayoutDialogTitle);
					dialogManager.holders[id].messageContainer = (ViewGroup) dialogManager.holders[id].dialog.findViewById(R.id.relativeLayoutDialogMessage);
					dialogManager.holders[id].buttons[0] = (Button) dialogManager.holders[id].dialog.findViewById(R.id.buttonDialog2ButtonLeft);
					dialogManager.holders[id].buttons[1] = (Button) dialogManager.holders[id].dialog.findViewById(R.id.buttonDialog2ButtonRight);
					dialogManager.holders[id].dialog.setOnKeyListener(this);
					
					for(buttonIndex = 0; buttonIndex < 2; buttonIndex ++) {
						dialogManager.holders[id].buttons[buttonIndex].setOnClickListener(this);
						
					}
					
				}
				
				result = dialogManager.holders[id].dialog;
				DialogController.setTitleMessage(dialogManager.holders[id], (String) dialogManager.params.get("title"), (String) dialogManager.params.get("message"));
				DialogController.setTwoButtonTexts(dialogManager.holders[id], (String) dialogManager.params.get("left"), (String) dialogManager.params.get("right"));
				
				break;
				
			case 2:
				if (dialogManager.holders[id].dialog == null) {
					dialogManager.holders[id].dialog = new Dialog(this);
					dialogManager.holders[id].dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialogManager.holders[id].dialog.setContentView(R.layout.layout_dialog_3button);
					dialogManager.holders[id].titleView = (TextView) dialogManager.holders[id].dialog.findViewById(R.id.textViewDialog3Title);
					dialogManager.holders[id].messageView = (TextView) dialogManager.holders[id].dialog.findViewById(R.id.textViewDialog3Message);
					dialogManager.holders[id].titleContainer = (ViewGroup) dialogManager.holders[id].dialog.findViewById(R.id.relativeLayoutDialogTitle);
					dialogManager.holders[id].messageContainer = (ViewGroup) dialogManager.holders[id].dialog.findViewById(R.id.relativeLayoutDialogMessage);
					dialogManager.holders[id].buttons[0] = (Button) dialogManager.holders[id].dialog.findViewById(R.id.buttonDialog3ButtonTop);
					dialogManager.holders[id].buttons[1] = (Button) dialogManager.holders[id].dialog.findViewById(R.id.buttonDialog3ButtonMiddle);
					dialogManager.holders[id].buttons[2] = (Button) dialogManager.holders[id].dialog.findViewById(R.id.buttonDialog3ButtonBottom);
					dialogManager.holders[id].dialog.setOnKeyListener(this);
					
					for(buttonIndex = 0; buttonIndex < 3; buttonIndex ++) {
						dialogManager.holders[id].buttons[buttonIndex].setOnClickListener(this);
						
					}
					
				}
				
				result = dialogManager.holders[id].dialog;
				DialogController.setTitleMessage(dialogManager.holders[id], (String) dialogManager.params.get("title"), (String) dialogManager.params.get("message"));
				DialogController.setButtonTexts(dialogManager.holders[id], (String) dialogManager.params.get("top"), (String) dialogManager.params.get("middle"), (String) dialogManager.params.get("bottom"));
				
				break;
				
			default:
				if (dialogManager.holders[id].dialog == null) {
					dialogManager.holders[id].dialog = new Dialog(this);
					dialogManager.holders[id].dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialogManager.holders[id].dialog.setContentView(R.layout.layout_dialog_1button);
					dialogManager.holders[id].titleView = (TextView) dialogManager.holders[id].dialog.findViewById(R.id.textViewDialog1Title);
					dialogManager.holders[id].messageView = (TextView) dialogManager.holders[id].dialog.findViewById(R.id.textViewDialog1Message);
					dialogManager.holders[id].titleContainer = (ViewGroup) dialogManager.holders[id].dialog.findViewById(R.id.relativeLayoutDialogTitle);
					dialogManager.holders[id].messageContainer = (ViewGroup) dialogManager.holders[id].dialog.findViewById(R.id.relativeLayoutDialogMessage);
					dialogManager.holders[id].buttons[0] = (Button) dialogManager.holders[id].dialog.findViewById(R.id.buttonDialog1Button);
					dialogManager.holders[id].dialog.setOnKeyListener(this);
					
					dialogManager.holders[id].buttons[0].setOnClickListener(this);
					
				}
				
				result = dialogManager.holders[id].dialog;
				DialogController.setTitleMessage(dialogManager.holders[id], (String) dialogManager.params.get("title"), (String) dialogManager.params.get("message"));
				// The one-button dialog takes its button text from the "middle" key.
				DialogController.setButtonText(dialogManager.holders[id], (String) dialogManager.params.get("middle"));
				
				break;
				
			}
			
		}
		return(result);
	}
	
	/**
	 * Returning false leaves every key to the dialog's default handling.
	 */
	@Override
	public boolean onKey(final DialogInterface dialog, int keyCode, final KeyEvent event) {
		return(false);
	}
	
	protected void onAfterBootWifi() {
	}
	
	/**
	 * Checks only the Wi-Fi network; missing network info counts as unavailable.
	 */
	protected final boolean isNetworkAvailable() {
		NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if ((networkInfo != null) && networkInfo.isConnected()) return(true);
		
		return(false);
	}
	
	/**
	 * Keeps this screen on the back stack under the new one.
	 */
	public final void navigateTo(Class nextActivity) {
		Intent intent = new Intent();
		intent.setClass(this, nextActivity);
		
		startActivity(intent);
		
		applyTransitionAndReset();
		return;
	}
	
	/**
	 * With CLEAR_TOP and SINGLE_TOP, an existing instance of the target is brought forward with
	 * the screens above it removed and is handed the intent instead of being recreated.
	 */
	protected final void navigateToFresh(Class nextActivity, boolean finishCurrent) {
		Intent intent = new Intent();
		intent.setClass(this, nextActivity);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		
		startActivity(intent);
		
		applyTransitionAndReset();
		
		if (finishCurrent) {
			finish();
			
		}
		
	}
	
	/**
	 * CLEAR_TOP without SINGLE_TOP finishes and recreates an existing target that uses the
	 * standard launch mode; this screen always finishes.
	 */
	protected final void navigateAndFinish(Class nextActivity) {
		Intent intent = new Intent();
		intent.setClass(this, nextActivity);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		startActivity(intent);
		
		applyTransitionAndReset();
		finish();
		return;
	}
	
	protected void onSleepOff() {
		AppLog.info("AppStatus", "SLEEP OFF");
		
	}
	
	protected void onEnterSleepOn() {
	}
	
	
	
	protected void onSave() {
	}
	
	protected void onLoad() {
	}
	
	/**
	 * Resolves the title string and passes it to inflateTitleBar.
	 */
	protected final void setTitleBar(final int layoutId, final int titleId) {
		inflateTitleBar(layoutId, this.getResources().getString(titleId));
		
		return;
	}
	
	/**
	 * Must run before setLeftTopBar, setRightTopBar or setLeftButtonEnabled, which look up views
	 * from this layout. Both bar buttons report to onClick, where only the left one has its own
	 * branch, and the screen layout is inflated into the container under the bar.
	 */
	protected final void inflateTitleBar(final int resourceId, final String text) {
		setContentView(R.layout.layout_has_titlebar);
		((TextView) findViewById(R.id.TextViewTitle)).setText(text);
		
		findViewById(R.id.BtnTopBarLeft).setOnClickListener(this);
		findViewById(R.id.BtnTopBarRight).setOnClickListener(this);
		
		ViewGroup container = (ViewGroup) findViewById(R.id.container_with_titlebar);
		getLayoutInflater().inflate(resourceId, container);
		return;
	}
	
	protected void onNetworkStandbyUpdated() {
	}
	
	protected final void setLeftTopBar(int iconNumber) {
		View			imageTopBar;
		TextView	textTopBar;
		
		imageTopBar = findViewById(R.id.ImgTopBarLeft);
		textTopBar = (TextView) findViewById(R.id.TxtTopBarLeft);
		// For example, kindDone (4) shows the cancel string with no icon, and an unknown value
		// leaves the icon and text blank.
		switch(iconNumber) {
		case kindBack:
			imageTopBar.setBackgroundResource(R.drawable.common_back);
			textTopBar.setText("Back");
			
			break;
			
		case kindPortal:
			imageTopBar.setBackgroundResource(R.drawable.common_to_portal);
			textTopBar.setText("Portal");
			
			break;
			
		case kindCancel:
			imageTopBar.setBackgroundResource(R.drawable.avr13_32k_ip_co_1344);
			textTopBar.setText("Close");
			
			break;
			
		case kindInput:
			imageTopBar.setBackgroundResource(0);
			textTopBar.setText("Input");
			
			break;
			
		case kindDone:
			imageTopBar.setBackgroundResource(0);
			textTopBar.setText(R.string.cancel);
			
			break;
			
		case kindDefault:
		default:
			imageTopBar.setBackgroundResource(0);
			textTopBar.setText("");
			
			break;
			
		}
		return;
	}
	
	protected final void setRightTopBar(int iconNumber) {
		View			imageTopBar;
		TextView	textTopBar;
		
		imageTopBar = findViewById(R.id.ImgTopBarRight);
		textTopBar = (TextView) findViewById(R.id.TxtTopBarRight);
		// kindNone (0) shows only the settings icon, and kindUnset (-1) or an unknown value leaves
		// the slot blank.
		switch(iconNumber) {
		case kindNone:
			imageTopBar.setBackgroundResource(R.drawable.common_settings);
			textTopBar.setText("");
			
			break;
			
		case kindSelect:
			imageTopBar.setBackgroundResource(0);
			textTopBar.setText(R.string.recorder);
			
			break;
			
		case kindConfirm:
			imageTopBar.setBackgroundResource(0);
			textTopBar.setText(R.string.done);
			
			break;
			
		case kindUnset:
		default:
			imageTopBar.setBackgroundResource(0);
			textTopBar.setText("");
		
			break;
			
		}
		return;
	}
	
	/**
	 * Uses the default color state list from resources, so checked and pressed states can change
	 * the color; a null list or null arguments do nothing.
	 */
	final protected void applyDefaultRadioColors(RadioGroup radiogroup, final int[] ids) {
		if ((radiogroup == null) || (ids == null)) return;

		int i;
		ColorStateList					defaultColor = getResources().getColorStateList(R.color.radiogroup_default_text);
		RadioButton						button;
		
		if (defaultColor == null) return;
		
		for(i = 0; i < ids.length; i ++) {
			button = (RadioButton) radiogroup.findViewById(ids[i]);
			if (button != null) button.setTextColor(defaultColor);
			
		}
		return;
	}
	
	/**
	 * A disabled left button gets a cover image shown over it; enabling hides the cover with
	 * INVISIBLE, so the layout keeps its space.
	 */
	protected final void setLeftButtonEnabled(boolean visible) {
		findViewById(R.id.BtnTopBarLeft).setEnabled(visible);
		
		if (visible) {
			findViewById(R.id.ImageLeftCover).setVisibility(View.INVISIBLE);
		}
		else {
			findViewById(R.id.ImageLeftCover).setVisibility(View.VISIBLE);
			
		}
		
	}
	
	/**
	 * Returns a view intent aimed at a fixed external watch activity, but only if the package
	 * manager resolves it; otherwise, or when url is null, it returns null, so callers must check.
	 */
	public final Intent buildVideoIntent(final String url) {
		if (url != null) {
			final Intent videoIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
			videoIntent.setClassName("com.google.android.youtube", "com.google.android.youtube.WatchActivity");
			ResolveInfo					resolveInfo = getPackageManager().resolveActivity(videoIntent, PackageManager.MATCH_DEFAULT_ONLY);
			
			if (resolveInfo != null) return(videoIntent);
			
		}
		return(null);
	}
	
	/**
	 * Stores the search URI and a pending save flag in the shared memory, then moves to
	 * StackRootActivity and finishes; the URI is not opened here. A null keyword does nothing.
	 */
	final protected void openMarketSearch(final String keyword) {
		if (keyword != null) {
			MemoryManager.getInstance().lastSelection = "market://search?q=pname:" + keyword;
			MemoryManager.getInstance().pendingSave = true;
			navigateAndFinish(StackRootActivity.class);
			
		}
		return;
	}
	
}
