package jp.selvedex.avsoft.android.icontrolav.activity.videomode;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import jp.selvedex.avsoft.android.icontrolav.activity.BaseActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.control.ControlActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.portal.PortalActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.setting.SettingActivity;
import jp.selvedex.avsoft.android.icontrolav.common.AppLog;
import jp.selvedex.avsoft.android.icontrolav.common.Common;
import jp.selvedex.avsoft.android.icontrolav2013.R;

/**
 * Screen listing video presets. Only the head of pendingCommands is sent; each reply handler
 * removes its command, which sends the next, so requests go out one at a time in queue order.
 */
public class VideoPresetActivity extends BaseActivity {

	/**
	 * List position i shows preset presetIds[i]; the scroll lookup matches the device's current
	 * preset against these values.
	 */
	final int[] presetIds = { 0x00, 0x01, 0x02, 0x03, 0x04 };

	private Handler handler = null;
	ListView listView = null;

	private ArrayList pendingCommands = null;
	private PresetAdapter adapter = null;

	private Runnable refreshTask = new PresetRefreshTask( this );
	private AdapterView.OnItemClickListener itemClickListener = new PresetItemClickListener( this );

	/**
	 * Removes every queued copy of cmd, scanning backwards so removals never shift indexes not yet
	 * visited. If anything remains, the head is sent, even when cmd was not queued.
	 */
	private void removeCommand( VideoPresetCommand cmd ) {
		if ( 0 == pendingCommands.size() ) {
			return;
		}

		for ( int i = pendingCommands.size() - 1; i >= 0; i-- ) {
			if ( cmd == (VideoPresetCommand) pendingCommands.get( i ) ) {
				pendingCommands.remove( i );
			}
		}

		if ( 0 != pendingCommands.size() ) {
			runPendingCommand();
		}
	}

	// Scrolls the list to the current preset
	static void scrollToCurrentPreset( VideoPresetActivity activity ) {
		// Stays -1 when the device's preset is not in presetIds, and then the list is not
		// scrolled.
		int currentIdx = -1;

		if ( null != activity.presetIds ) {
			for ( int i = 0; i < activity.presetIds.length; i++ ) {
				if ( activity.presetIds[ i ] == activity.appMemory.avrRemote.status.videoPreset ) {
					currentIdx = i;
					break;
				}
			}
		}

		if ( 0 <= currentIdx ) {
			activity.listView.smoothScrollToPosition( currentIdx );
		}
	}

	// Sends the selected preset
	static void sendPreset( VideoPresetActivity activity, int preset ) {
		activity.connectionManager.setVideomodeVideoPreset( preset );
	}

	/**
	 * Sends the head without removing it; it stays queued until its reply calls removeCommand.
	 */
	private void runPendingCommand() {
		if ( 0 < pendingCommands.size() ) {
			VideoPresetCommand command = (VideoPresetCommand) pendingCommands.get( 0 );
			switch ( command ) {
			case GET_POWER:
				// Request power state
				connectionManager.getPower();
				break;

			case GET_OPERATION_MODE:
				// Request operation mode
				connectionManager.getOperationMode();
				break;

			case GET_VIDEO_MODE_VALIDITY:
				// Request video mode validity
				connectionManager.getVideomodeValidity();
				break;

			case GET_VIDEO_MODE_PRESET:
				// Request current preset
				connectionManager.getVideomodeParameter( 5 );
				break;

			default:
				AppLog.error( "VIDEO MODE", "Illegal Command" );
				break;
			}
		}

	}

	private void exitScreen() {
		// Close this screen
		setPendingTransition( 5 );
		finish();
		applyTransitionAndReset();
	}

	// Opens the video adjust screen
	static void openVideoAdjust( VideoPresetActivity activity ) {
		setPendingTransition( 4 );
		activity.navigateTo( VideoAdjustActivity.class );
	}

	/**
	 * Clearing first keeps repeated triggers from stacking duplicates. A full queue is power,
	 * operation mode (only with that capability), validity, preset; otherwise just validity,
	 * preset.
	 */
	private void queueCommands( boolean fullQueue ) {
		pendingCommands.clear();

		if ( fullQueue ) {
			// Check power state again
			pendingCommands.add( VideoPresetCommand.GET_POWER );

			if ( appMemory.avrRemote.avrModel.operationModeSupported ) {
				// Check operation mode state again
				pendingCommands.add( VideoPresetCommand.GET_OPERATION_MODE );
			}
		}

		// Check video mode validity
		pendingCommands.add( VideoPresetCommand.GET_VIDEO_MODE_VALIDITY );

		// Get current preset
		pendingCommands.add( VideoPresetCommand.GET_VIDEO_MODE_PRESET );

		runPendingCommand();
	}

	private void openScreen( int screenId ) {
		setPendingTransition( 3 );

		switch ( screenId ) {
		case 3:
			// Navigate to portal screen
			navigateAndFinish( PortalActivity.class );
			break;

		case 6:
			// Navigate to control screen
			navigateAndFinish( ControlActivity.class );
			break;

		case 1:
			// Navigate to settings screen
			navigateTo( SettingActivity.class );
			break;

		default:
			break;
		}

	}

	@Override
	protected final void onPowerChanged() {
		// With power 0 the screen leaves for the portal and GET_POWER stays queued.
		if ( 0x00 == appMemory.avrRemote.status.power ) {
			// Power off, goto portal screen
			openScreen( 3 );
		} else {
			// Power state received
			removeCommand( VideoPresetCommand.GET_POWER );
		}
	}

	@Override
	protected final void onFunctionChanged() {
		// After a load error only validity and preset are requeried.
		queueCommands( false );
	}

	@Override
	protected final void onVideoValidityUpdated() {
		// Leave this screen when the video mode is no longer valid
		if ( !appMemory.avrRemote.status.videoModeValidity[ 5 ] ) {
			// Index 5 (video preset) of videoModeValidity gates this screen; false closes it and leaves
			// GET_VIDEO_MODE_VALIDITY queued.
			exitScreen();
		} else {
			// Video mode validity received
			removeCommand( VideoPresetCommand.GET_VIDEO_MODE_VALIDITY );
		}
	}

	@Override
	protected final void onSleepOff() {
		super.onSleepOff();

		// Requery the full state when the app is active
		if ( Common.eAppStatus.APL_STATUS_ACTIVE == appMemory.appStatus ) {
			queueCommands( true );
		}
	}

	@Override
	protected final void onForeground() {
		if ( appMemory.avrRemote.avrModel.videoModeEnabled ) {
			// Requery the full state when the app is active
			if ( Common.eAppStatus.APL_STATUS_ACTIVE == appMemory.appStatus ) {
				queueCommands( true );
			}
		} else {
			// Navigate to control activity
			openScreen( 6 );
		}
	}

	@Override
	protected final void onVideoParameterUpdated( int errorCode ) {
		int errCode = errorCode;
		// Codes at or above 0x100 fold onto the low range, so 0x105 and 5 are both handled as 5.
		if ( 0x100 <= errCode ) {
			// Strip the 0x100 offset
			errCode -= 0x100;
		}

		// Code 5 is the reply that completes GET_VIDEO_MODE_PRESET.
		if ( 5 == errCode ) {
			// Update adapter
			adapter.notifyDataSetChanged();

			// Schedule the action for refreshing
			handler.removeCallbacks( refreshTask );
			// Removing before posting keeps at most one refresh pending when replies arrive in
			// quick succession.
			handler.post( refreshTask );

			// Remove previous command
			removeCommand( VideoPresetCommand.GET_VIDEO_MODE_PRESET );
		}
	}

	@Override
	public void onClick( View v ) {
		if ( v == findViewById( R.id.BtnTopBarLeft ) ) {
			exitScreen();
		} else if ( v == findViewById( R.id.BtnTopBarRight ) ) {
			openScreen( 1 );
		} else {
			super.onClick( v );
		}
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		inflateTitleBar( R.layout.layout_video_mode_preset, "ADVANCED VIDEO ADJUST" );

		setLeftTopBar( 0 );
		findViewById( R.id.BtnTopBarRight ).setVisibility( View.INVISIBLE );

		// Instantiate handler
		handler = new Handler();

		// Instantiate arraylists
		pendingCommands = new ArrayList();

		// Instantiate listview
		listView = (ListView) findViewById( R.id.ListVideoPreset );
		listView.setItemsCanFocus( true );
		listView.setOnItemClickListener( itemClickListener );

		// Initialize adapter
		adapter = new PresetAdapter( this );
		listView.setAdapter( adapter );
	}

	@Override
	public void onDestroy() {

		// Remove delayed tasks from handlers
		handler.removeCallbacks( refreshTask );

		// The callback is removed first, so a posted refresh cannot run after teardown.
		refreshTask = null;

		// Detach item click listener
		listView.setOnItemClickListener( null );

		// Clear lists
		pendingCommands.clear();

		// Remove list references
		pendingCommands = null;

		// Remove handler references
		handler = null;

		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume re-checks the video mode capability and requeries state through
		// onForeground.
		onForeground();
	}

	@Override
	protected final void onOperationModeUpdated() {
		// Operation mode 1 sends the user to the control screen and leaves GET_OPERATION_MODE
		// queued.
		if ( 1 == appMemory.avrRemote.status.operationMode ) {
			// Go to control activity
			openScreen( 6 );
		} else {
			// Remove current state command
			removeCommand( VideoPresetCommand.GET_OPERATION_MODE );
		}
	}
}
