/*
 * Shows the receiver's video mode settings and lets the user change them, keeping the screen in
 * step with the device through a queue of get requests. The items are converter, resolution, pure
 * cinema, progressive motion, stream smoother and video preset. queryCommands fills commandQueue
 * and sendNextCommand sends only its head. Each device callback (onPowerChanged,
 * onOperationModeUpdated, onVideoValidityUpdated, onVideoParameterUpdated) passes its command to
 * removeCommand, which sends the next head or, once the queue is empty, redraws all items from
 * appMemory.avrRemote.status and sets queryPending. Views are bound in onResume and released in
 * onPause, so the update methods depend on onResume having run. User changes go out through the
 * send methods, which record the requested value in itemSlots for later comparison by
 * isDifferentFromRequest.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.videomode;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;

import jp.selvedex.avsoft.android.icontrolav.activity.BaseActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.control.ControlActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.portal.PortalActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.setting.SettingActivity;
import jp.selvedex.avsoft.android.icontrolav.common.AppLog;
import jp.selvedex.avsoft.android.icontrolav.common.Common.eAppStatus;
import jp.selvedex.avsoft.android.icontrolav.common.ModeConstants;
import jp.selvedex.avsoft.android.icontrolav.custom.SliderView;
import jp.selvedex.avsoft.android.icontrolav.custom.SliderViewListener;
import jp.selvedex.avsoft.android.icontrolav2013.R;

/**
 * appMemory, connectionManager and the navigation and radio highlight helpers used below are not
 * declared here; they are used as members of this activity through BaseActivity.
 */
public class VideoModeActivity extends BaseActivity
{
//
//---- None Public Definitions ----
//

	private final int delayMillis =  1200 ;
	
    private final int zeroValue = 0;

    private final int oneValue = 1;

    private final int twoValue = 2;

    private final int threeValue = 3;

    private final int fourValue = 4;

    private final int fiveValue = 5;

    private final int sixValue = 6;
	
//
//---- IHM and Media Items ----
//
	
	private View layoutVideoConverter;
	/**
	 * Item 0; updateConverterRadio maps device value 0 to the OFF button and 1 to the ON button.
	 */
	private RadioGroup radioGroupVideoConverter;
	private View layoutResolution;
	private View buttonResolution;
	private TextView textResolution;
	private View layoutPureCinema;
	private RadioGroup radioGroupPureCinema;
	private View layoutProgreMotion;
	/**
	 * Its range is -4 to 4, set in onResume; updateProgreMotion leaves it alone while the user is
	 * dragging it.
	 */
	private SliderView sliderProgreMotion;
	TextView textProgreMotion;
	private View layoutStreamSmoother;
	/**
	 * Only one of the two stream smoother frames is shown at a time, chosen by
	 * avrModel.streamSmootherLink; the link frame has an extra AUTO button.
	 */
	private View frameStreamSmoother;
	RadioGroup radioGroupStreamSmoother;
	private View frameStreamSmootherLink;
	RadioGroup radioGroupStreamSmootherLink;
	private View layoutVideoPreset;
	private View buttonVideoPreset;
	private TextView textVideoPreset;
	//----------------------------------------------------------------------------------------------------
	int  converterOffId;
	/**
	 * Radio button view IDs read in onResume; the update methods pass them to check() and to the
	 * highlight helper.
	 */
	int  converterOnId;
	int  pureCinemaOffId;
	int  pureCinemaOnId;
	int  pureCinemaAutoId;
	int  streamSmootherOffId;
	int  streamSmootherOnId;
	int  linkOffId;
	int  linkOnId;
	int  linkAutoId;
	//----------------------------------------------------------------------------------------------------

	Handler handler;

	/**
	 * Created in onResume for the progressive motion slider, then stopped and dropped in onPause.
	 */
	SliderTracker sliderController;

	/**
	 * Raw list of eCommandGet whose head is the request currently awaiting a reply; it is created
	 * in onCreate and cleared in onDestroy.
	 */
	ArrayList commandQueue = null;
	
	//----------------------------------------------------------------------------------------------------
	private final boolean[][] enabledTable =
	{
			{ true, true, true, true, false, true },
			{ true, true, true, true, true, true }
	};
	
	/**
	 * Items fetched for videoModeModel 0 and 1. Set A has no stream smoother, which matches row 0
	 * of enabledTable, where column 4 is false and keeps that item hidden.
	 */
	private final eCommandGet[] commandsForSetA =
	{
			eCommandGet.GET_VIDEO_MODE_CONVERTER,
			eCommandGet.GET_VIDEO_MODE_RESOLUTION,
			eCommandGet.GET_VIDEO_MODE_PURE_CINEMA,
			eCommandGet.GET_VIDEO_MODE_PROGRE_MOTION,
			eCommandGet.GET_VIDEO_MODE_VIDEO_PRESET
	};
	
	private final eCommandGet[] commandsForSetB =
	{
			eCommandGet.GET_VIDEO_MODE_CONVERTER,
			eCommandGet.GET_VIDEO_MODE_RESOLUTION,
			eCommandGet.GET_VIDEO_MODE_PURE_CINEMA,
			eCommandGet.GET_VIDEO_MODE_PROGRE_MOTION,
			eCommandGet.GET_VIDEO_MODE_STREAM_SMOOTHER,
			eCommandGet.GET_VIDEO_MODE_VIDEO_PRESET
	};
	
	/**
	 * Stays false while a query pass is running; removeCommand sets it when the queue empties, and
	 * queryCommands clears it again.
	 */
	private boolean  queryPending = false;
	
	/**
	 * One slot and one busy flag per item, indexed 0..5 like the enabledTable columns and the
	 * parameter codes; onResume recreates the slots and clears the flags each time.
	 */
	final PendingChange[] itemSlots = new PendingChange[6];
	final boolean[] itemBusy = new boolean[6];
	
	/**
	 * Runnables used with handler; onPause removes any pending posts of all four.
	 */
	final Runnable converterRefresher = new ConverterRefreshTimer(this);
	final Runnable pureCinemaRefresher = new PureCinemaRefreshTimer(this);
	final Runnable progreMotionRefresher = new ProgreMotionRefreshTimer(this);
	final Runnable streamRefresher = new StreamSmootherRefreshTimer(this);
	
	/**
	 * The three radio button IDs shared by every group layout, passed to highlightRadioButton and
	 * dimRadioButtons.
	 */
	final int[] IDList = new int[] {R.id.radioitem_0, R.id.radioitem_1, R.id.radioitem_2};
	//----------------------------------------------------------------------------------------------------
	//
	//---- None Public Methods ----
	//
		private void removeCommand(eCommandGet command)
		{
			// Drops every queued entry equal to the replied command, scanning from the end so that
			// removals do not shift indices still to be visited. An empty queue on entry does
			// nothing. If entries remain, the head is sent even when nothing matched. Example:
			// queue [VALIDITY, CONVERTER] and reply VALIDITY leave [CONVERTER], which is then
			// sent.
			int size = commandQueue.size();
			if(size != 0)
			{
				for(int i = size - 1; i >= 0; i--)
				{
					eCommandGet obj = (eCommandGet)commandQueue.get(i);
					if(command == obj)
					{
						commandQueue.remove(i);
					}
				}
				if(commandQueue.size() != 0)
				{
					sendNextCommand();
				}
				else
				{
					// The whole pass has been answered, so all items are redrawn at once from the
					// cached status.
					refreshAll();
					// Set only once the whole pass has been answered. Until then onVideoParameterUpdated and
					// onVideoValidityUpdated do not redraw single items.
					queryPending = true;
					// Marks the cached status as filled so that the next onForeground redraws from
					// it while its own query is still running.
					appMemory.changedFlags[10] = true;
				}
			}
		}
		
		private void closeScreen()
		{
			// Transition code 3 is stored before finish() and applied after it; navigateToScreen
			// uses the same code.
			setPendingTransition(3);
			finish();
			applyTransitionAndReset();
		}
		
		private void updateVisibility()
		{
			// The row is chosen by videoModeModel. An item is shown only when its table entry and
			// the device's validity flag for that index are both true.
			boolean[] enabled = enabledTable[appMemory.avrRemote.avrModel.videoModeModel];
			for(int i = 0; i < enabled.length; i++)
			{
				View view = null;
				int index = 0;
				switch(i)
				{
				case 0:/* VideoConverter        */ view = layoutVideoConverter; index = 0; break;
				case 1:/* Resolution            */ view = layoutResolution;     index = 1; break;
				case 2:/* PureCinemaForProgress */ view = layoutPureCinema;     index = 2; break;
				case 3:/* ProgressiveMotion     */ view = layoutProgreMotion;   index = 3; break;
				case 4:/* StreamSmoother        */ view = layoutStreamSmoother; index = 4; break;
				case 5:/* VideoPreset           */ view = layoutVideoPreset;    index = 5; break;
				}
				if(view != null)
				{
					int visibility;
					if(enabled[index] && appMemory.avrRemote.status.videoModeValidity[index])
					{
						visibility = View.VISIBLE;
					}else{
						visibility = View.GONE;
					}

					// Stream smoother owns two frames: both are hidden with the item, otherwise
					// only the frame matching streamSmootherLink is shown.
					if(4 == index)
					{
						if(View.GONE == visibility)
						{
							frameStreamSmoother.setVisibility(View.GONE);
							frameStreamSmootherLink.setVisibility(View.GONE);
						}else if(appMemory.avrRemote.avrModel.streamSmootherLink){/* Video Link */
							frameStreamSmoother.setVisibility(View.GONE);
							frameStreamSmootherLink.setVisibility(View.VISIBLE);
						}else{
							frameStreamSmoother.setVisibility(View.VISIBLE);
							frameStreamSmootherLink.setVisibility(View.GONE);
						}
					}
					view.setVisibility(visibility);
				}
			}
		}
		
		private void updateConverterRadio()
		{
			// Device value 0 checks OFF and 1 checks ON; any other value clears the group and dims
			// its buttons.
			byte value = appMemory.avrRemote.status.videoConverter;
			int checkedId = converterOffId;
			boolean ok = true;
			switch (value)
			{
			case 0:/* Off */
				checkedId = converterOffId;
				break;
			case 1:/* On */
				checkedId = converterOnId;
				break;
			default:
				ok = false;
				break;
			}

			// The listener is detached while checking from device data, so the programmatic change
			// does not reach converterListener; it is attached again at the end.
			radioGroupVideoConverter.setOnCheckedChangeListener(null);
			if(ok)
			{
				radioGroupVideoConverter.check(checkedId);
				
	            highlightRadioButton(radioGroupVideoConverter, IDList, checkedId);
			}else{
				radioGroupVideoConverter.clearCheck();
	            dimRadioButtons(radioGroupVideoConverter, IDList);
			}
			radioGroupVideoConverter.setOnCheckedChangeListener(converterListener);
		}
		
		private void updateResolutionText()
		{
			byte resolution = appMemory.avrRemote.status.videoResolution;
			// Values at or beyond the length of resolutionNames show "-----".
			String text = resolution < ModeConstants.resolutionNames.length ?
					ModeConstants.resolutionNames[resolution] : "-----";
			textResolution.setText(text);
		}

	private void updatePureCinemaRadio()
	{
		// Device codes run Auto, On, Off as 0, 1, 2, while the buttons run OFF, ON, AUTO; so value
		// 2 checks radioitem_0 (OFF) and value 0 checks radioitem_2 (AUTO).
		byte value = appMemory.avrRemote.status.pureCinema;
		int checkedId = pureCinemaOnId;
		boolean ok = true;
		switch(value)
		{
		case 0:/* Auto */ checkedId = pureCinemaAutoId; break;
		case 1:/* On   */ checkedId = pureCinemaOnId;   break;
		case 2:/* Off  */ checkedId = pureCinemaOffId;  break;
		default: ok = false;                   break;
		}
		
		radioGroupPureCinema.setOnCheckedChangeListener(null);
		if(ok)
		{
			radioGroupPureCinema.check(checkedId);
			
            highlightRadioButton(radioGroupPureCinema, IDList, checkedId);
		}else{
			radioGroupPureCinema.clearCheck();
            dimRadioButtons(radioGroupPureCinema, IDList);
		}
		radioGroupPureCinema.setOnCheckedChangeListener(pureCinemaListener);
	}

	private void updateProgreMotion()
	{
		// Skipped while the user is dragging, so incoming device values do not move the thumb
		// under the finger; a later call after tracking ends shows the device value.
		if(!sliderProgreMotion.isTracking())
		{
			byte progreMotion = appMemory.avrRemote.status.progreMotion;
			textProgreMotion.setText(new StringBuilder().append(progreMotion).toString());
			sliderProgreMotion.setValue(progreMotion);
		}
	}

	private void updateStreamSmootherRadio()
	{
		byte dataStreamSmooter = appMemory.avrRemote.status.streamSmoother;
		
		boolean ok = true;
		RadioGroup radioGroup;
		int checkedId = -1;
		// The link model uses the three-button group with 0 Off, 1 On and 2 Auto. Otherwise the
		// two-button group accepts only 0 and 1, so value 2 there clears and dims it.
		if(appMemory.avrRemote.avrModel.streamSmootherLink)
		{
			radioGroup = radioGroupStreamSmootherLink;
			switch(dataStreamSmooter)
			{
			case 0:/* Off  */ checkedId = linkOffId; break;
			case 1:/* On   */ checkedId = linkOnId;   break;
			case 2:/* Auto */ checkedId = linkAutoId;  break;
			default: ok = false;         break;
			}
		}else{
			radioGroup = radioGroupStreamSmoother;
			switch(dataStreamSmooter)
			{
			case 0:/* Off */ checkedId = streamSmootherOffId; break;
			case 1:/* On  */ checkedId = streamSmootherOnId;  break;
			default: ok = false;        break;
			}
		}

		radioGroup.setOnCheckedChangeListener(null);
		if(ok)
		{
			radioGroup.check(checkedId);
			
            highlightRadioButton(radioGroup, IDList, checkedId);
		}else{
			radioGroup.clearCheck();
            dimRadioButtons(radioGroup, IDList);
		}
		// Both stream smoother groups share streamListener, so either group reattaches the same
		// listener.
		radioGroup.setOnCheckedChangeListener(streamListener);
	}
	
	private void updatePresetText()
	{
		byte preset = appMemory.avrRemote.status.videoPreset;
		
		String text = preset < ModeConstants.displayTypeNames.length ?
				ModeConstants.displayTypeNames[preset] : "-----";
		textVideoPreset.setText(text);
	}

	private void refreshAll()
	{
		// Visibility is applied last, after each item's content has been set.
		updateConverterRadio();
		updateResolutionText();
		updatePureCinemaRadio();
		updateProgreMotion();
		updateStreamSmootherRadio();
		updatePresetText();
		updateVisibility();
	}
	
	/**
	 * Only sends the head and never removes it. Removal waits for the matching reply in
	 * onPowerChanged, onOperationModeUpdated, onVideoValidityUpdated or onVideoParameterUpdated.
	 */
	private void sendNextCommand() {
		if(commandQueue.size() > 0)
		{
			// Peeks at the head without removing it; removeCommand removes entries by value, so a
			// head that is sent again is still matched by its reply.
			eCommandGet cmd = (eCommandGet)commandQueue.get(0);
			switch(cmd)
			{
			case GET_POWER:                 connectionManager.getPower();  break;
			case GET_OPERATION_MODE:        connectionManager.getOperationMode();  break;
			case GET_VIDEO_MODE_VALIDITY:   connectionManager.getVideomodeValidity();  break;
			// The argument is the item index 0..5. It is the same index used by videoModeValid,
			// itemSlots and the codes in onVideoParameterUpdated.
			case GET_VIDEO_MODE_CONVERTER:  connectionManager.getVideomodeParameter(0); break;
			case GET_VIDEO_MODE_RESOLUTION: connectionManager.getVideomodeParameter(1); break;
			case GET_VIDEO_MODE_PURE_CINEMA:connectionManager.getVideomodeParameter(2); break;
			case GET_VIDEO_MODE_PROGRE_MOTION:   connectionManager.getVideomodeParameter(3); break;
			case GET_VIDEO_MODE_STREAM_SMOOTHER: connectionManager.getVideomodeParameter(4); break;
			case GET_VIDEO_MODE_VIDEO_PRESET:    connectionManager.getVideomodeParameter(5); break;
			default:
				AppLog.error("VIDEO MODE", "Illegal Command");
				break;
			}
		}
	}
	
	/**
	 * Rebuilds the queue from scratch and starts a new pass. With den true (foreground or wake),
	 * GET_POWER goes first, followed by GET_OPERATION_MODE when it is supported; with false
	 * (function change), only validity and the items are fetched. Example: model 1, operation mode
	 * supported and den true gives 9 requests: power, operation mode, validity and the six items
	 * of set B.
	 */
	private void queryCommands(boolean den) {
		commandQueue.clear();
		
		eCommandGet[] data = null;
		
		int set = appMemory.avrRemote.avrModel.videoModeModel;
		// A videoModeModel other than 0 or 1 leaves data null, so only the fixed requests are
		// queued.
		switch(set)
		{
		case 0: data = commandsForSetA; break;
		case 1: data = commandsForSetB; break;
		}

		if(den)
		{
			commandQueue.add(eCommandGet.GET_POWER);

			if(appMemory.avrRemote.avrModel.operationModeSupported)
			{
				commandQueue.add(eCommandGet.GET_OPERATION_MODE);
			}
		}
		
		commandQueue.add(eCommandGet.GET_VIDEO_MODE_VALIDITY);
		
		if(data != null)
		{
			for(int i = 0; i < data.length; i++)
			{
				commandQueue.add(data[i]);
			}
		}

		// Cleared before the first send, so replies in this pass do not redraw single items until
		// the whole pass is done.
		queryPending = false;
		
		sendNextCommand();
	}
	
	/**
	 * Code 6 opens ControlActivity and code 3 opens PortalActivity, both finishing this screen;
	 * code 1 opens SettingActivity and keeps this one. Any other code only sets the transition.
	 */
	private void navigateToScreen(int code)
	{
		setPendingTransition(3);
		switch(code)
		{
		case 6: navigateAndFinish(ControlActivity.class);  break;
		case 3: navigateAndFinish(PortalActivity.class);  break;
		case 1: navigateTo(SettingActivity.class); break;
		}
	}
	//----------------------------------------------------------------------------------------------------
	private RadioGroup.OnCheckedChangeListener converterListener = new ConverterRadioListener(this);

	//=================================================================================================
	private RadioGroup.OnCheckedChangeListener pureCinemaListener = new PureCinemaRadioListener(this);

	//=================================================================================================
	private SliderViewListener sliderListener = new ProgreMotionSliderListener(this);

	//=================================================================================================
	private RadioGroup.OnCheckedChangeListener streamListener = new StreamSmootherRadioListener(this);

	//-------------------------------------------------------------------------------------------------
	// True when the item has no requested value yet or the device value differs from it
	boolean isDifferentFromRequest(int index)
	{
		// Picks the cached device value for the item and compares it with that item's slot.
		// Example: after sendPureCinema(1), a device value of 2 gives true and a value of 1 gives
		// false.
		byte value;
		switch(index)
		{
		case 0: value = appMemory.avrRemote.status.videoConverter;  break;
		case 1: value = appMemory.avrRemote.status.videoResolution; break;
		case 2: value = appMemory.avrRemote.status.pureCinema;      break;
		case 3: value = appMemory.avrRemote.status.progreMotion;    break;
		case 4: value = appMemory.avrRemote.status.streamSmoother;  break;
		case 5: value = appMemory.avrRemote.status.videoPreset;     break;
		default: value = 0;                                      break;
		}
		return !itemSlots[index].requested || value != itemSlots[index].value;
	}

	/**
	 * Each send stores the requested value in the item's slot before issuing the set command, so a
	 * later device value can be checked against it with isDifferentFromRequest.
	 */
	void sendVideoConverter(int value)
	{
		itemSlots[0].request(value);
		connectionManager.setVideomodeConverter(value);
	}

	void sendPureCinema(int value)
	{
		itemSlots[2].request(value);
		connectionManager.setVideomodePurecinema(value);
	}

	void sendStreamSmoother(int value)
	{
		itemSlots[4].request(value);
		connectionManager.setVideomodeStreamSmoother(value);
	}

	void sendProgreMotion(int value)
	{
		itemSlots[3].request(value);
		// The device call takes the slider value as a float, while the slot keeps the int.
		connectionManager.setVideomodeProgremotion((float)value);
	}

	
	//-------------------------------------------------------------------------------------------------
	//
	//*** Implementation of BaseActivity ***
	//
	@Override
	protected final void onPowerChanged() {
		// Power 0 leaves for the portal screen without removing GET_POWER; any other value
		// completes that request and moves the queue on.
		if(appMemory.avrRemote.status.power == 0)
		{
			navigateToScreen(3);
		}else{
			removeCommand(eCommandGet.GET_POWER);
		}
	}

	/**
	 * A function change queries validity and the items again, without power or operation mode.
	 */
	@Override
	protected final void onFunctionChanged() {
		queryCommands(false);
	}

	@Override
	protected final void onVideoValidityUpdated() {
		// During a pass, visibility waits for the final refreshAll; between passes, a validity
		// reply redraws it at once.
		if(queryPending)
		{
			updateVisibility();
		}
		
		removeCommand(eCommandGet.GET_VIDEO_MODE_VALIDITY);
	}

	@Override
	protected final void onSleepOff()
	{
		super.onSleepOff();
		// Queries again, including power and operation mode, only when the app status is active.
		if(eAppStatus.APL_STATUS_ACTIVE == appMemory.appStatus)
		{
			queryCommands(true);
		}
	}

	@Override
	protected final void onForeground()
	{
		// A model without video mode closes this screen straight away.
		boolean z = appMemory.avrRemote.avrModel.videoModeEnabled;
		if(z)
		{
			// Draws the last cached values so the screen is filled while the new query is running.
			if(appMemory.changedFlags[10])
			{
				refreshAll();
			}
			if(eAppStatus.APL_STATUS_ACTIVE == appMemory.appStatus)
			{
				queryCommands(true);
			}
		}
		else
		{
			closeScreen();
		}
	}

	@Override
	protected final void onOperationModeUpdated() {
		// Operation mode 1 closes this screen; any other value completes the request.
		if(1 == appMemory.avrRemote.status.operationMode)
		{
			closeScreen();
		}else{
			removeCommand(eCommandGet.GET_OPERATION_MODE);
		}
		
	}

	@Override
	protected final void onVideoParameterUpdated(int code)
	{
		// Codes of 256 and above are folded onto 0..5; for example 259 becomes 3, progressive
		// motion.
		if(code >= 256)
		{
            code -= 256;
		}
		
		// For any code outside 0..5, index stays 6 and cmd stays null, so the reply is ignored.
		int index = 6;
		eCommandGet cmd = null;
		
		switch(code)
		{
		case 0: cmd = eCommandGet.GET_VIDEO_MODE_CONVERTER;      index = 0; break;
		case 1: cmd = eCommandGet.GET_VIDEO_MODE_RESOLUTION;     index = 1; break;
		case 2: cmd = eCommandGet.GET_VIDEO_MODE_PURE_CINEMA;    index = 2; break;
		case 3: cmd = eCommandGet.GET_VIDEO_MODE_PROGRE_MOTION;  index = 3; break;
		case 4: cmd = eCommandGet.GET_VIDEO_MODE_STREAM_SMOOTHER;index = 4; break;
		case 5: cmd = eCommandGet.GET_VIDEO_MODE_VIDEO_PRESET;   index = 5; break;
		}
		
		if(cmd != null)
		{
			// A single item is redrawn only between passes and only when itemBusy is not set for
			// its index; during a pass the final refreshAll draws it.
			if(queryPending && !itemBusy[index])
			{
				switch(code)
				{
					case 0: updateConverterRadio(); break;
					case 1: updateResolutionText(); break;
					case 2: updatePureCinemaRadio(); break;
					case 3: updateProgreMotion(); break;
					case 4: updateStreamSmootherRadio(); break;
					case 5: updatePresetText(); break;
				}
			}
			removeCommand(cmd);
		}
	}

	@Override
	public void onClick(View target) 
	{
		// The right top bar button is made invisible in onCreate.
		if(target == findViewById(R.id.BtnTopBarLeft))
			closeScreen();
        else if (target == findViewById(R.id.BtnTopBarRight))
            navigateToScreen(1);
        else if (target == buttonResolution)
        {
            // Sub-screens use transition code 4, while closeScreen and navigateToScreen use 3.
            setPendingTransition(4);
            navigateTo(VideoResolutionActivity.class);
        }
        else if(target == buttonVideoPreset)
        {
        	setPendingTransition(4);
            navigateTo(VideoPresetActivity.class);
        }
		else
            super.onClick(target);
	}
	
	
	//-------------------------------------------------------------------------------------------------
	//
	//--- Activity Members ---
	//
	
		@Override
		public void onCreate(Bundle savedInstanceState) {
			// Only the handler and queue are made here; views are looked up in onResume, so they
			// are bound again on each resume.
			super.onCreate (savedInstanceState);

			this.inflateTitleBar(R.layout.layout_video_mode, "VIDEO MODE");
			setLeftTopBar(0);
			findViewById(R.id.BtnTopBarRight).setVisibility(View.INVISIBLE);

	        handler = new Handler();
	        commandQueue = new ArrayList();
		}
		
		@Override
		public void onDestroy() {
			// Drops the handler and empties and drops the queue before the base class teardown.
			this.handler = null;
			this.commandQueue.clear();
			this.commandQueue = null;
			super.onDestroy();
		}
		
		@Override
		public void onPause() {
			// Pending refresh posts are removed and listeners are detached before the view fields
			// are cleared.
			super.onPause();
			handler.removeCallbacks(converterRefresher);
			handler.removeCallbacks(pureCinemaRefresher);
			handler.removeCallbacks(progreMotionRefresher);
			handler.removeCallbacks(streamRefresher);
			
			radioGroupVideoConverter.setOnCheckedChangeListener(null);
			buttonResolution.setOnClickListener(null);
			radioGroupPureCinema.setOnCheckedChangeListener(null);
			sliderProgreMotion.setListener(null);
			radioGroupStreamSmoother.setOnCheckedChangeListener(null);
			radioGroupStreamSmootherLink.setOnCheckedChangeListener(null);
			buttonVideoPreset.setOnClickListener(null);
		
			// The slider tracker is stopped before it is dropped; onResume builds a new one.
			sliderController.stop();
			this.sliderController = null;
			layoutVideoConverter = null;
			radioGroupVideoConverter = null;
			layoutResolution = null;
			buttonResolution = null;
			textResolution = null;
			layoutPureCinema = null;
			radioGroupPureCinema = null;
			layoutProgreMotion = null;
			sliderProgreMotion = null;
			textProgreMotion = null;
			layoutStreamSmoother = null;
			frameStreamSmoother = null;
			radioGroupStreamSmoother = null;
			frameStreamSmootherLink = null;
			radioGroupStreamSmootherLink = null;
			layoutVideoPreset = null;
			buttonVideoPreset = null;
			textVideoPreset = null;
		}
		
		@Override
		public void onResume() {
			super.onResume();
			appMemory.selectedIndex = 10;
			layoutVideoConverter = findViewById(R.id.LayoutVideoConverter);
			radioGroupVideoConverter =
					(RadioGroup)layoutVideoConverter.findViewById(R.id.radiogroup );
			((RadioButton)radioGroupVideoConverter.findViewById(R.id.radioitem_0)).setText("OFF");
			((RadioButton)radioGroupVideoConverter.findViewById(R.id.radioitem_1)).setText("ON");
            // The IDs are read from the inflated buttons so the update methods can check them.
            converterOffId = radioGroupVideoConverter.findViewById(R.id.radioitem_0).getId();
            converterOnId = radioGroupVideoConverter.findViewById(R.id.radioitem_1).getId();
            dimRadioButtons(radioGroupVideoConverter, IDList);
			
			layoutResolution = findViewById(R.id.LayoutResolution);
			buttonResolution = findViewById(R.id.ButtonResolution);
			textResolution = (TextView)findViewById(R.id.TextResolution);
			
			layoutPureCinema = findViewById(R.id.LayoutPureCinema);
			radioGroupPureCinema = 
					(RadioGroup)layoutPureCinema.findViewById(R.id.radiogroup);
			((RadioButton)radioGroupPureCinema.findViewById(R.id.radioitem_0)).setText("OFF");
			((RadioButton)radioGroupPureCinema.findViewById(R.id.radioitem_1)).setText("ON");
			((RadioButton)radioGroupPureCinema.findViewById(R.id.radioitem_2)).setText("AUTO");
			pureCinemaOffId = radioGroupPureCinema.findViewById(R.id.radioitem_0).getId();
			pureCinemaOnId = radioGroupPureCinema.findViewById(R.id.radioitem_1).getId();
			pureCinemaAutoId = radioGroupPureCinema.findViewById(R.id.radioitem_2).getId();
            dimRadioButtons(radioGroupPureCinema, IDList);
			
			layoutProgreMotion = findViewById(R.id.LayoutProgreMotion);
			sliderProgreMotion = (SliderView)findViewById(R.id.SliderProgreMotion);
			textProgreMotion = (TextView)findViewById(R.id.TextProgreMotion);
			sliderProgreMotion.setRange(-4, 4);
			
			layoutStreamSmoother = findViewById(R.id.LayoutStreamSmoother);
			frameStreamSmoother = findViewById(R.id.FrameStreamSmoother);
			radioGroupStreamSmoother = 
					(RadioGroup)frameStreamSmoother.findViewById(R.id.radiogroup);
			((RadioButton)radioGroupStreamSmoother.findViewById(R.id.radioitem_0)).setText("OFF");
			((RadioButton)radioGroupStreamSmoother.findViewById(R.id.radioitem_1)).setText("ON");
			streamSmootherOffId = radioGroupStreamSmoother.findViewById(R.id.radioitem_0).getId();
			streamSmootherOnId = radioGroupStreamSmoother.findViewById(R.id.radioitem_1).getId();
            dimRadioButtons(radioGroupStreamSmoother, IDList);
			// Both stream smoother frames start hidden; updateVisibility shows the matching one.
			frameStreamSmoother.setVisibility(View.GONE);
			
			frameStreamSmootherLink = findViewById(R.id.FrameStreamSmootherLink);
			radioGroupStreamSmootherLink = 
					(RadioGroup)frameStreamSmootherLink.findViewById(R.id.radiogroup);
			((RadioButton)radioGroupStreamSmootherLink.findViewById(R.id.radioitem_0)).setText("OFF");
			((RadioButton)radioGroupStreamSmootherLink.findViewById(R.id.radioitem_1)).setText("ON");
			((RadioButton)radioGroupStreamSmootherLink.findViewById(R.id.radioitem_2)).setText("AUTO");
            linkOffId = radioGroupStreamSmootherLink.findViewById(R.id.radioitem_0).getId();
            linkOnId = radioGroupStreamSmootherLink.findViewById(R.id.radioitem_1).getId();
            linkAutoId = radioGroupStreamSmootherLink.findViewById(R.id.radioitem_2).getId();
            dimRadioButtons(radioGroupStreamSmootherLink, IDList);
			frameStreamSmootherLink.setVisibility(View.GONE);
			
			layoutVideoPreset = findViewById(R.id.LayoutVideoPreset);
			buttonVideoPreset = findViewById(R.id.ButtonVideoPreset);
			textVideoPreset = (TextView)findViewById(R.id.TextVideoPreset);
			
			// All items start hidden until the device's validity flags and the model table are
			// applied by updateVisibility.
			layoutVideoConverter.setVisibility(View.GONE);
			layoutResolution.setVisibility(View.GONE);
			layoutPureCinema.setVisibility(View.GONE);
			layoutProgreMotion.setVisibility(View.GONE);
			layoutStreamSmoother.setVisibility(View.GONE);
			layoutVideoPreset.setVisibility(View.GONE);
			
			// Fresh slots on each resume drop any requested values recorded before the pause.
			for(int i = 0; i < 6; i++)
			{
				itemBusy[i] = false;
				itemSlots[i] = new PendingChange(this);
			}
			sliderController = new SliderTracker(this, sliderProgreMotion);
			
			// Listeners are attached only after every field above is set, so a callback cannot
			// find an unbound view or slot.
			radioGroupVideoConverter.setOnCheckedChangeListener(converterListener);
			buttonResolution.setOnClickListener(this);
			radioGroupPureCinema.setOnCheckedChangeListener(pureCinemaListener);
			sliderProgreMotion.setListener(sliderListener);
			radioGroupStreamSmoother.setOnCheckedChangeListener(streamListener);
			radioGroupStreamSmootherLink.setOnCheckedChangeListener(streamListener);
			buttonVideoPreset.setOnClickListener(this);
			
			// Starts the first redraw and query, or closes the screen when video mode is not
			// enabled.
			onForeground();
		}
	
	//-------------------------------------------------------------------------------------------------
}
