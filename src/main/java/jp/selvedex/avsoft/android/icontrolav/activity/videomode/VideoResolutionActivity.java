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
 * Screen listing video resolutions. Uses the same one-at-a-time request queue as the preset
 * screen; the list contents depend on the model type and are rebuilt on every foreground.
 */
public class VideoResolutionActivity extends BaseActivity {

	// Resolutions offered for model type 0
	private final int[] standardResolutions = {
		0x00, 0x01, 0x03, 0x04, 0x05, 0x06
	};

	// Resolutions offered for model type 1
	private final int[] extendedResolutions = {
		0x00, 0x01, 0x03, 0x04, 0x05, 0x06, 0x07, 0x08, 0x09
	};

	private Handler handler = null;
	private ListView listView = null;

	/**
	 * Integer resolution codes in display order; scrollToCurrent maps the device's resolution to a
	 * position through it.
	 */
	ArrayList resolutionList = null;
	private ArrayList pendingCommands = null;

	private ResolutionAdapter adapter = null;

	private Runnable refreshTask = new ResolutionRefreshTask( this );
	private AdapterView.OnItemClickListener itemClickListener = new ResolutionItemClickListener( this );

	/**
	 * Appends supported codes in table order. A null argument is replaced by a local list the
	 * caller never sees. An unknown model type adds nothing.
	 */
	private void buildResolutionList( ArrayList rsList ) {
		if ( null == rsList ) {
			rsList = new ArrayList();
		}

		int[] supportList = null;
		switch ( appMemory.avrRemote.avrModel.videoModeModel ) {
		case 0x00:
			supportList = standardResolutions;
			break;

		case 0x01:
			supportList = extendedResolutions;
			break;

		default:
			break;
		}

		if ( null != supportList ) {
			for ( int i = 0; i < supportList.length; i++ ) {
				// Resolutions 8 and 9 depend on the device capability

				switch ( supportList[ i ] ) {
				// Example: model type 1 with extended type 0 gives 0,1,3,4,5,6,8; with type 1 all
				// nine; with any other type 8 and 9 are both dropped.
				case 0x08:
				case 0x09:
					switch ( appMemory.avrRemote.avrModel.extendedResolutionType ) {
					case 0x00:
						// Only resolution 8
						if ( supportList[ i ] == 0x08 ) {
							rsList.add( new Integer( supportList[ i ] ) );
						}
						break;

					case 0x01:
						// Both resolutions
						rsList.add( new Integer( supportList[ i ] ) );
						break;

					default:
						break;
					}
					break;

				default:
					// Always add resolution to list
					rsList.add( new Integer( supportList[ i ] ) );
					break;
				}
			}
		}

	}

	/**
	 * Removes every copy of cmd backwards; if anything remains, the head is sent, even when cmd
	 * was not queued.
	 */
	private void removeCommand( VideoResolutionCommand cmd ) {
		if ( 0 == pendingCommands.size() ) {
			return;
		}

		for ( int i = pendingCommands.size() - 1; i >= 0; i-- ) {
			if ( cmd == (VideoResolutionCommand) pendingCommands.get( i ) ) {
				pendingCommands.remove( i );
			}
		}

		if ( 0 != pendingCommands.size() ) {
			runPendingCommand();
		}
	}

	// Smoothly scrolls the list to the current resolution
	static void smoothScrollToCurrent( VideoResolutionActivity activity ) {
		activity.scrollToCurrent( true );
	}

	// Sends the selected resolution
	static void sendResolution( VideoResolutionActivity activity, int resolution ) {
		activity.connectionManager.setVideomodeResolution( resolution );
	}

	/**
	 * Sends the head without removing it; its reply removes it via removeCommand.
	 */
	private void runPendingCommand() {
		if ( 0 < pendingCommands.size() ) {
			VideoResolutionCommand command = (VideoResolutionCommand) pendingCommands.get( 0 );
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

			case GET_VIDEO_MODE_RESOLUTION:
				// Get current resolution setting
				connectionManager.getVideomodeParameter( 1 );
				break;

			default:
				AppLog.error( "VIDEO MODE", "Illegal Command" );
				break;
			}
		}

	}

	/**
	 * Leaves the list alone when the current resolution is not listed. smooth animates the scroll;
	 * otherwise setSelection jumps straight there.
	 */
	private void scrollToCurrent( boolean smooth ) {
		int countSize = resolutionList.size();
		int currentIdx = -1;

		// Search for the index of current resolution
		for ( int i = 0; i < countSize; i++ ) {
			if ( ( (Integer) resolutionList.get( i ) ).intValue() == appMemory.avrRemote.status.videoResolution ) {
				currentIdx = i;
				break;
			}
		}

		if ( 0 <= currentIdx ) {
			if ( smooth ) {
				listView.smoothScrollToPosition( currentIdx );
			} else {
				listView.setSelection( currentIdx );
			}
		}
	}

	private void exitScreen() {
		// Close this screen
		setPendingTransition( 5 );
		finish();
		applyTransitionAndReset();
	}

	/**
	 * Clears first so repeated triggers never stack duplicates; a full queue also rechecks power
	 * and, with that capability, operation mode.
	 */
	private void queueCommands( boolean fullQueue ) {
		pendingCommands.clear();

		if ( fullQueue ) {
			// Check power state again
			pendingCommands.add( VideoResolutionCommand.GET_POWER );

			if ( appMemory.avrRemote.avrModel.operationModeSupported ) {
				// Check operation mode state again
				pendingCommands.add( VideoResolutionCommand.GET_OPERATION_MODE );
			}
		}

		// Check video mode validity
		pendingCommands.add( VideoResolutionCommand.GET_VIDEO_MODE_VALIDITY );

		// Get resolutions
		pendingCommands.add( VideoResolutionCommand.GET_VIDEO_MODE_RESOLUTION );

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
			removeCommand( VideoResolutionCommand.GET_POWER );
		}
	}

	@Override
	protected final void onFunctionChanged() {
		// After a load error only validity and resolution are requeried.
		queueCommands( false );
	}

	@Override
	protected final void onVideoValidityUpdated() {
		// Leave this screen when the video mode is no longer valid
		if ( !appMemory.avrRemote.status.videoModeValidity[ 1 ] ) {
			// Index 1 of videoModeValidity gates this screen; false closes it.
			exitScreen();
		} else {
			// Video mode validity received
			removeCommand( VideoResolutionCommand.GET_VIDEO_MODE_VALIDITY );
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
			ArrayList tempList = new ArrayList();

			// Rebuild resolution list
			buildResolutionList( tempList );

			// Get the current resolution list size
			int countSize = tempList.size();
			// resolutionList exists by now because onCreate runs before onResume calls this.
			// Different sizes mean changed; equal sizes are compared in order, so a reordering
			// also counts.
			boolean hasChanged = ( countSize == resolutionList.size() ) ? false : true;

			// Check if the resolution list changed
			if ( !hasChanged ) {
				for ( int i = 0; i < countSize; i++ ) {
					if ( ( (Integer) tempList.get( i ) ).intValue() != ( (Integer) resolutionList.get( i ) ).intValue() ) {
						hasChanged = true;
						break;
					}
				}
			}

			// Refresh list data and adapter
			if ( hasChanged ) {
				// Copy resolution from temp list to main list
				resolutionList.clear();
				// Contents are replaced in place; resolutionList keeps the same object.
				resolutionList.addAll( tempList );

				// Proceed if the adapter exists
				if ( null != adapter ) {
					// Invalidate the adapter data
					adapter.notifyDataSetInvalidated();

					// Cancel a pending refresh
					handler.removeCallbacks( refreshTask );

					// Scroll the list to the current index
					scrollToCurrent( false );
				}
			}

			// Requery the full state when the app is active
			if ( Common.eAppStatus.APL_STATUS_ACTIVE == appMemory.appStatus ) {
				// Runs whether or not the list changed.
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
		// Codes at or above 0x100 fold down, so 0x101 and 1 are both handled as 1.
		if ( 0x100 <= errCode ) {
			// Strip the 0x100 offset
			errCode -= 0x100;
		}

		// Check error code
		if ( 1 == errCode ) {
			// Update adapter
			adapter.notifyDataSetChanged();

			// Schedule the action for refreshing
			handler.removeCallbacks( refreshTask );
			// Removing before posting keeps at most one refresh pending.
			handler.post( refreshTask );

			// Remove previous command
			removeCommand( VideoResolutionCommand.GET_VIDEO_MODE_RESOLUTION );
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
		inflateTitleBar( R.layout.layout_video_mode_resolution, "RESOLUTION" );

		setLeftTopBar( 0 );
		findViewById( R.id.BtnTopBarRight ).setVisibility( View.INVISIBLE );

		// Instantiate handler
		handler = new Handler();

		// Instantiate arraylists
		pendingCommands = new ArrayList();

		// Instantiate listview
		listView = (ListView) findViewById( R.id.ListVideoResolution );
		listView.setItemsCanFocus( true );
		listView.setOnItemClickListener( itemClickListener );

		// Instantiate the resolution list
		resolutionList = new ArrayList();

		// Initialize adapter
		adapter = new ResolutionAdapter( this );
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
		resolutionList.clear();
		pendingCommands.clear();

		// Remove list references
		resolutionList = null;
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
		// Each resume rebuilds the list and requeries state through onForeground.
		onForeground();
	}

	@Override
	protected final void onOperationModeUpdated() {
		// Operation mode 1 sends the user to the control screen.
		if ( 1 == appMemory.avrRemote.status.operationMode ) {
			// Go to control activity
			openScreen( 6 );
		} else {
			// Remove current state command
			removeCommand( VideoResolutionCommand.GET_OPERATION_MODE );
		}
	}
}
