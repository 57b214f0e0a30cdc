/*
 * Shows and edits bass, treble and left/right channel levels for the zone chosen by
 * appMemory.appSettings.mode, sending each change through connectionManager with a call specific
 * to that zone. On resume it binds the views, sizes the sliders through updateToneRanges and calls
 * onForeground. onForeground leaves the screen if the mode differs from the one first shown;
 * otherwise it queues status reads in pendingCommands. The queue is worked one read at a time:
 * sendNextCommand sends the head, and each status callback pushes its reply into the sliders or
 * the radio group. The callback then removes its command through removePendingCommand, which sends
 * the next head or, once the queue is empty, sets changedFlags[14]. The *Pending flags make the
 * refresh methods ignore device values while a flag is set, and the finish methods clear a flag
 * and read the value again.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.tone;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;

import jp.selvedex.avsoft.android.icontrolav.activity.BaseActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.balance.BalanceActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.control.ControlActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.portal.PortalActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.setting.SettingActivity;
import jp.selvedex.avsoft.android.icontrolav.common.AppLog;
import jp.selvedex.avsoft.android.icontrolav.common.Common;
import jp.selvedex.avsoft.android.icontrolav.custom.SliderView;
import jp.selvedex.avsoft.android.icontrolav.custom.SliderViewListener;
import jp.selvedex.avsoft.android.icontrolav2013.R;

/**
 * Screen for bass, treble and L/R channel levels of the zone in appMemory.appSettings.mode. The code
 * maps mode 0 to main, 1 to zone 2, 2 to zone 3 and 3 to zone 4. Arrays of size 4 are indexed by
 * slider id: 0 bass, 1 treble, 2 L channel, 3 R channel.
 */
public class ToneBalanceActivity extends BaseActivity {

	private final int maxLimit = 1200;

	private final int minIndex = 0;

	private final int firstIndex = 1;

	private final int secondIndex = 2;

	private final int thirdIndex = 3;

	private final int fourthIndex = 4;

	private View invalidToneGroup;

	private RadioGroup toneRadioGroup;

	private View invalidToneSlider;

	private TextView bassLabel;

	TextView bassValue;

	SliderView bassSlider;

	private TextView bassMin;

	private TextView bassMax;

	private TextView trebleLabel;

	TextView trebleValue;

	SliderView trebleSlider;

	private TextView trebleMin;

	private TextView trebleMax;

	private View invalidBalanceName;

	private View invalidBalanceSlider;

	private View balanceButtonLayout;

	private View balanceButton;

	private View balanceSliderGroup;

	private TextView lchLabel;

	TextView lchValue;

	SliderView lchSlider;

	private TextView lchMin;

	private TextView lchMax;

	private TextView rchLabel;

	TextView rchValue;

	SliderView rchSlider;

	private TextView rchMin;

	private TextView rchMax;

	/**
	 * View id of the BYPASS button, read in onResume; updateRadioGroup checks it for device tone
	 * mode 0.
	 */
	int bypassRadioId;

	/**
	 * View id of the ON button, checked by updateRadioGroup for device tone mode 1.
	 */
	int onRadioId;

	/**
	 * Range and enabled state last applied to each slider, indexed by slider id; setSliderValue
	 * compares it with targetSettings to decide whether setRange is needed.
	 */
	private ToneState[] currentSettings;

	/**
	 * Range and enabled state each slider should have, written by updateToneRanges and applied
	 * lazily by setSliderValue.
	 */
	private ToneState[] targetSettings;

	/**
	 * One tracker per slider, with the index equal to the slider id; built in onResume, then
	 * stopped and dropped in onPause.
	 */
	ToneSliderTracker[] sliderHolders;

	/**
	 * Created in onCreate; onDestroy removes the five task runnables from it before nulling it.
	 */
	Handler handler;

	/**
	 * While true, updateRadioGroup leaves the radio group as it is; set by markTonePending and
	 * cleared by finishToneRequest.
	 */
	boolean tonePending;

	/**
	 * While true, syncBassValue ignores the device bass value; set by markBassPending and cleared
	 * by finishBassRequest.
	 */
	boolean bassPending;

	/**
	 * While true, syncTrebleValue ignores the device treble value; set by markTreblePending and
	 * cleared by finishTrebleRequest.
	 */
	boolean treblePending;

	/**
	 * While true, syncChannelLevels skips slider 2 (L); cleared when requestChannelLevel(0) runs.
	 */
	boolean chLevelLPending;

	/**
	 * While true, syncChannelLevels skips slider 3 (R); cleared when requestChannelLevel(1) runs.
	 */
	boolean chLevelRPending;

	// Status requests still waiting for a reply; the first one is sent next
	private ArrayList<eCommandGet> pendingCommands = null;

	// 4 means no zone has been shown yet
	private int lastMode = 4;

	/**
	 * Cleared when requestAllStatus starts a new round and set when removePendingCommand empties
	 * the queue.
	 */
	private boolean refreshPending = false;

	/**
	 * Runnables bound to this activity; onDestroy removes each one from handler.
	 */
	final Runnable toneTask = new ToneFinishRunnable(this);

	final Runnable bassTask = new BassFinishRunnable(this);

	final Runnable trebleTask = new TrebleFinishRunnable(this);

	final Runnable lchTask = new ToneLevelZeroRunnable(this);

	final Runnable rchTask = new ToneLevelOneRunnable(this);

	/**
	 * Both tone radio buttons, passed to applyDefaultRadioColors in onResume.
	 */
	private final int[] radioIds = { R.id.radioitem_0, R.id.radioitem_1 };

	/**
	 * Detached while updateRadioGroup checks a button in code, so that check is not taken as a
	 * user selection.
	 */
	private RadioGroup.OnCheckedChangeListener checkListener = new ToneRadioCheckListener(this);

	private SliderViewListener sliderListener = new ToneSliderListener(this);


	/**
	 * Handles a status reply. If the queue is empty, the reply arrived outside a round and nothing
	 * happens. Otherwise every queued copy of the answered command is dropped. An empty queue ends
	 * the round; a non-empty one has its new head sent, so only one read is outstanding at a time.
	 */
	private void removePendingCommand(eCommandGet toneCommand) {

		if (pendingCommands.size() == 0) {
		} else {

			// Scans backwards so that removing an entry does not shift the indexes still to be
			// visited.
			for (int i = pendingCommands.size() - 1; i >= 0; i--) {

				if (toneCommand == pendingCommands.get(i)) {

					pendingCommands.remove(i);
				}
			}

			if(pendingCommands.size() == 0) {

				// Round complete: changedFlags[14] lets onResume and onForeground push the cached
				// values into the views next time.
				refreshPending = true;
				appMemory.changedFlags[14] = true;
			} else {

				sendNextCommand();

			}
		}

	}

	/**
	 * Sends a channel level (0 L, 1 R) as a float to zone 2 for mode 1 or zone 3 for mode 2; other
	 * modes send nothing.
	 */
	static void sendChannelLevel(ToneBalanceActivity activity, int channel, int level) {

		switch (activity.appMemory.appSettings.mode) {

			case 1:
				activity.connectionManager.setZone2ChLevel(channel, (float) level);
				break;

			case 2:
				activity.connectionManager.setZone3ChLevel(channel, (float) level);
				break;

			default:
				break;
		}
	}

	/**
	 * Writes the slider ranges for the current zone into targetSettings and into the min/max
	 * labels; the sliders pick up the new ranges on their next setSliderValue call. Main zone gets
	 * bass and treble −6..6 and a balance button instead of channel sliders. Other zones get bass
	 * and treble −10..10 and L/R sliders, at −12..12 for zones 2 and 3, or 0..0 and disabled
	 * otherwise.
	 */
	private void updateToneRanges() {

		int bassmin;
		int bassmmamx;
		int trbaMIN;
		int trbaMAX;

		if (appMemory.appSettings.mode == 0) {

			bassmin = -6;
			bassmmamx = 6;

			trbaMIN = -6;
			trbaMAX = 6;

			// The channel targets are not touched here because their sliders are hidden.
			balanceButtonLayout.setVisibility(View.VISIBLE);
			balanceSliderGroup.setVisibility(View.GONE);

			invalidBalanceName.setVisibility(View.INVISIBLE);

		} else {

			boolean isEnable;
			int lchmmamx;
			int lchmin;
			boolean balanceEnabled;

			switch (appMemory.appSettings.mode) {

				case 1:
					balanceEnabled = appMemory.avrRemote.avrModel.zone2Balance;
					lchmin = -12;
					lchmmamx = 12;
					isEnable = true;
					break;

				case 2:
					balanceEnabled = appMemory.avrRemote.avrModel.zone3Balance;
					lchmin = -12;
					lchmmamx = 12;
					isEnable = true;
					break;

				default:
					isEnable = false;
					lchmmamx = 0;
					lchmin = 0;
					balanceEnabled = false;
					break;
			}

			targetSettings[2].min = lchmin;
			targetSettings[2].max = lchmmamx;
			targetSettings[2].enabled = isEnable;
			targetSettings[3].min = lchmin;
			targetSettings[3].max = lchmmamx;
			targetSettings[3].enabled = isEnable;

			lchMin.setText("" + lchmin);
			lchMax.setText("" + lchmmamx);
			rchMin.setText("" + lchmin);
			rchMax.setText("" + lchmmamx);

			balanceButtonLayout.setVisibility(View.GONE);
			balanceSliderGroup.setVisibility(View.VISIBLE);

			// When the model reports no balance for this zone, overlays cover the channel names
			// and sliders.
			if (balanceEnabled) {

				invalidBalanceName.setVisibility(View.INVISIBLE);
				invalidBalanceSlider.setVisibility(View.INVISIBLE);

			} else {

				invalidBalanceName.setVisibility(View.VISIBLE);
				invalidBalanceSlider.setVisibility(View.VISIBLE);

			}

			bassmin = -10;
			bassmmamx = 10;
			trbaMIN = -10;
			trbaMAX = 10;
		}

		targetSettings[0].min = bassmin;
		targetSettings[0].max = bassmmamx;
		targetSettings[0].enabled = true;

		bassMin.setText("" + bassmin);
		bassMax.setText("" + bassmmamx);

		targetSettings[1].min = trbaMIN;
		targetSettings[1].max = trbaMAX;
		targetSettings[1].enabled = true;

		trebleMin.setText("" + trbaMIN);
		trebleMax.setText("" + trbaMAX);

		// Validity is refreshed last, so any bass or treble reset to 0 there uses the ranges just
		// set.
		refereshInvalidState();
	}

	/**
	 * Closes this screen with transition type 3, the same value dispatchButtonClicked sets before
	 * navigating.
	 */
	private void leaveScreen(){

		setPendingTransition(3);

		finish();

		applyTransitionAndReset();

	}

	/**
	 * Decides whether tone control is usable for the zone and shows or hides the tone overlay.
	 * Main zone uses prohibition[5] as the answer when the model reports audio validity, and is
	 * usable otherwise. Zones 2 and 3 follow the model's tone flags. Any other mode is never
	 * usable.
	 */
	private void refereshInvalidState() {

		boolean isValid;

		switch (appMemory.appSettings.mode) {

			case 0:
				isValid = appMemory.avrRemote.avrModel.audioValiditySupported ? appMemory.avrRemote.status.prohibition[5] : true;
				break;

			case 1:
				isValid = appMemory.avrRemote.avrModel.zone2Tone;
				break;

			case 2:
				isValid = appMemory.avrRemote.avrModel.zone3Tone;
				break;

			default:
				isValid = false;
				break;
		}

		if(isValid) {

			invalidToneGroup.setVisibility(View.INVISIBLE);

			// Passing true lets updateRadioGroup also set the slider overlay from the tone mode.
			updateRadioGroup(true);

		} else {

			invalidToneGroup.setVisibility(View.VISIBLE);

			updateRadioGroup(false);

			// Hides the slider overlay here, so that invalidToneGroup is the only tone overlay
			// shown.
			invalidToneSlider.setVisibility(View.INVISIBLE);

			// Outside the main zone the bass and treble sliders are reset to 0; for example, zone
			// 2 with zone2Tone false shows 0 on a −10..10 slider.
			if(appMemory.appSettings.mode != 0) {

				setSliderValue(0, 0);
				setSliderValue(1, 0);
			}
		}
	}

	/**
	 * Copies the device bass level into slider 0 for the main zone or zone 2, truncating the
	 * status value to an int. Other zones leave the slider as it is, and nothing happens while
	 * bassPending is set.
	 */
	private void syncBassValue() {

		if (!bassPending) {

			boolean isValue = true;
			int level;

			switch (appMemory.appSettings.mode) {

				case 0:
					level = (int) appMemory.avrRemote.status.toneBass;
					break;

				case 1:
					level = (int) appMemory.avrRemote.status.zone2Bass;
					break;

				default:
					isValue = false;
					level = 0;
					break;
			}

			if (isValue) {

				setSliderValue(0, level);
			}
		}
	}

	/**
	 * Same as syncBassValue, for treble on slider 1, guarded by treblePending.
	 */
	private void syncTrebleValue() {

		if (!treblePending) {

			boolean isValue = false;
			int level;

			switch (appMemory.appSettings.mode) {

				case 0:
					level = (int) appMemory.avrRemote.status.treble;
					isValue = true;
					break;

				case 1:
					level = (int) appMemory.avrRemote.status.zone2Treble;
					isValue = true;
					break;

				default:
					level = 0;
					break;
			}

			if (isValue) {

				setSliderValue(1, level);
			}
		}
	}

	/**
	 * Restarts the status round: the queue is rebuilt from scratch with GET_POWER first, then the
	 * zone's reads, and only the head is sent. For mode 1 the queue is POWER, TONE, TONE_BASS,
	 * TONE_TREBLE, CH_LEVEL_L, CH_LEVEL_R, six reads answered one after another. Mode 2 asks only
	 * for power and the two levels; any other mode asks only for power.
	 */
	private void requestAllStatus() {

		pendingCommands.clear();
		pendingCommands.add(eCommandGet.GET_POWER);

		switch (appMemory.appSettings.mode) {

			case 0:
				if (appMemory.avrRemote.avrModel.audioValiditySupported) {
					pendingCommands.add(eCommandGet.GET_AUDIO_VALIDITY);
				}
				pendingCommands.add(eCommandGet.GET_TONE);
				pendingCommands.add(eCommandGet.GET_TONE_BASS);
				pendingCommands.add(eCommandGet.GET_TONE_TREBLE);
				break;

			case 1:
				pendingCommands.add(eCommandGet.GET_TONE);
				pendingCommands.add(eCommandGet.GET_TONE_BASS);
				pendingCommands.add(eCommandGet.GET_TONE_TREBLE);
				pendingCommands.add(eCommandGet.GET_CH_LEVEL_L);
				pendingCommands.add(eCommandGet.GET_CH_LEVEL_R);
				break;

			case 2:
				pendingCommands.add(eCommandGet.GET_CH_LEVEL_L);
				pendingCommands.add(eCommandGet.GET_CH_LEVEL_R);
				break;

			default:
				break;
		}

		refreshPending = false;
		sendNextCommand();
	}

	/**
	 * Sends the read for the queue head without removing it; the head leaves only when its reply
	 * callback calls removePendingCommand. An empty queue sends nothing.
	 */
	private void sendNextCommand(){

		if(pendingCommands.size() > 0) {

			eCommandGet pendingCommand = pendingCommands.get(0);

			switch (pendingCommand) {

				case GET_AUDIO_VALIDITY:

					connectionManager.getAudioParamProhibitionInfo();
					break;

				case GET_POWER:

					switch(appMemory.appSettings.mode){

						case 0:
							connectionManager.getPower();
							break;

						case 1:
							connectionManager.getZone2Power();
							break;

						case 2:
							connectionManager.getZone3Power();
							break;

						case 3:
							connectionManager.getZone4Power();
							break;

						default:
							break;
					}
					break;

				// Tone, bass and treble reads go through the finish methods, which also clear the
				// matching pending flag.
				case GET_TONE:

					finishToneRequest();
					break;

				case GET_TONE_BASS:

					finishBassRequest();
					break;

				case GET_TONE_TREBLE:

					finishTrebleRequest();
					break;

				case GET_CH_LEVEL_L:

					requestChannelLevel(0);
					break;

				case GET_CH_LEVEL_R:

					requestChannelLevel(1);
					break;

				default:
					AppLog.error("TONE/BALANCE","Illegal Command");
					break;

			}
		}
	}

	/**
	 * Clears tonePending and asks for the tone mode of the main zone or zone 2, so the reply
	 * updates the radio group again.
	 */
	final void finishToneRequest() {

		tonePending = false;

		switch (appMemory.appSettings.mode) {

			case 0:
				connectionManager.getTone();
				break;

			case 1:
				connectionManager.getZone2Tone();
				break;

			default:
				break;
		}
	}

	/**
	 * Clears bassPending and asks for the bass level of the main zone or zone 2; other zones send
	 * nothing.
	 */
	final void finishBassRequest() {

		bassPending = false;

		switch (appMemory.appSettings.mode) {

			case 0:
				connectionManager.getToneBass();
				break;

			case 1:
				connectionManager.getZone2ToneBass();
				break;

			default:
				break;
		}
	}

	/**
	 * Clears treblePending and asks for the treble level of the main zone or zone 2; other zones
	 * send nothing.
	 */
	final void finishTrebleRequest() {

		treblePending = false;

		switch (appMemory.appSettings.mode) {

			case 0:
				connectionManager.getToneTreble();
				break;

			case 1:
				connectionManager.getZone2ToneTreble();
				break;

			default:
				break;
		}
	}

	/**
	 * Shows a value on slider 0–3 and its label, first applying a new range when the target
	 * differs from the one last applied. Example: with current −10..10 and target −6..6,
	 * setRange(−6, 6, value) runs and a copy of the target becomes current; the next call with the
	 * same range only calls setValue. Ids outside 0–3 do nothing.
	 */
	private void setSliderValue(int _sliderId, int _newValue) {

		TextView valueTextview;
		SliderView silderView;

		switch(_sliderId) {

			case 0:
				silderView = bassSlider;
				valueTextview = bassValue;
				break;

			case 1:
				silderView = trebleSlider;
				valueTextview = trebleValue;
				break;

			case 2:
				silderView = lchSlider;
				valueTextview = lchValue;
				break;

			case 3:
				silderView = rchSlider;
				valueTextview = rchValue;
				break;

			default:
				valueTextview = null;
				silderView = null;
				break;
		}

		if( null != silderView && null != valueTextview ){

			ToneState current = currentSettings[_sliderId];
			ToneState target = targetSettings[_sliderId];

			// The range is only reapplied when it differs from the one last set on the slider
			if(current.min == target.min && current.max == target.max) {

				silderView.setValue(_newValue);
			} else {

				silderView.setRange(target.min, target.max, _newValue);

				// The enabled state is only synced when the range changes.
				if( silderView.isSliderEnabled() != target.enabled ){
					silderView.setSliderEnabled(target.enabled);
				}

				// A copy is stored rather than the target itself, so later edits to targetSettings
				// still show up as a difference.
				ToneState applied = new ToneState(target.activity);
				applied.min = target.min;
				applied.max = target.max;
				applied.enabled = target.enabled;
				currentSettings[_sliderId] = applied;
			}

			valueTextview.setText("" + _newValue);
		}
	}

	/**
	 * Sends the tone mode to the main zone or zone 2; other zones send nothing.
	 */
	static void sendTone(ToneBalanceActivity activity, int toneMode) {

		switch (activity.appMemory.appSettings.mode) {

			case 0:
				activity.connectionManager.setTone(toneMode);
				break;

			case 1:
				activity.connectionManager.setZone2Tone(toneMode);
				break;

			default:
				break;
		}
	}

	/**
	 * Sends the bass level as a float to the main zone or zone 2; other zones send nothing.
	 */
	static void sendBass(ToneBalanceActivity activity, int level) {

		switch (activity.appMemory.appSettings.mode) {

			case 0:
				activity.connectionManager.setToneBass((float) level);
				break;

			case 1:
				activity.connectionManager.setZone2ToneBass((float) level);
				break;

			default:
				break;
		}
	}

	/**
	 * Mirrors the device tone mode into the radio group: 0 checks BYPASS, 1 checks ON, and
	 * anything else, including the −1 used for zones without tone, clears the check. The whole
	 * method is skipped while tonePending is set.
	 */
	private void updateRadioGroup(boolean toneFlag) {

		int radioId = -1;

		if (!tonePending) {

			int toneMode;

			switch (appMemory.appSettings.mode) {

				case 0:
					toneMode = appMemory.avrRemote.status.tone;
					break;

				case 1:
					toneMode = appMemory.avrRemote.status.zone2Tone;
					break;

				default:
					toneMode = -1;
					break;
			}

			boolean isClick = true;

			switch (toneMode) {

				case 0:
					radioId = bypassRadioId;
					break;

				case 1:
					radioId = onRadioId;
					break;

				default:
					isClick = false;
					break;
			}

			// RadioGroup.check fires the change listener, so checkListener is detached around the
			// change in code and reattached afterwards.
			toneRadioGroup.setOnCheckedChangeListener(null);

			if (isClick) {

				toneRadioGroup.check(radioId);

			} else {

				toneRadioGroup.clearCheck();

			}

			toneRadioGroup.setOnCheckedChangeListener(checkListener);

			// refereshInvalidState passes false when tone is unusable, because it sets the slider
			// overlay itself.
			if (toneFlag) {

				updateInvalidSlider(toneMode);
			}
		}
	}

	/**
	 * Sends the treble level as a float to the main zone or zone 2; other zones send nothing.
	 */
	static void sendTreble(ToneBalanceActivity activity, int level) {

		switch (activity.appMemory.appSettings.mode) {

			case 0:
				activity.connectionManager.setToneTreble((float) level);
				break;

			case 1:
				activity.connectionManager.setZone2ToneTreble((float) level);
				break;

			default:
				break;
		}
	}

	/**
	 * Sets tonePending so that updateRadioGroup stops mirroring the device until finishToneRequest
	 * clears the flag.
	 */
	static void markTonePending(ToneBalanceActivity activity) {
		activity.tonePending = true;
	}

	/**
	 * Maps button ids to screens: 1 (settings) and 16 (balance) use navigateTo, 3 (portal) and 6
	 * (control) use navigateAndFinish. Any other id only sets the transition.
	 */
	private void dispatchButtonClicked(int _id) {

		setPendingTransition(3);

		switch(_id) {

			case 1:
				navigateTo(SettingActivity.class);
				break;

			case 3:
				navigateAndFinish(PortalActivity.class);
				break;

			case 6:
				navigateAndFinish(ControlActivity.class);
				break;

			case 16:
				navigateTo(BalanceActivity.class);
				break;

			default:
				break;
		}
	}

	/**
	 * The slider overlay is hidden only for tone mode 1 (ON); BYPASS or an unknown mode covers the
	 * sliders.
	 */
	final void updateInvalidSlider(int toneMode) {

		if(toneMode == 1) {

			invalidToneSlider.setVisibility(View.INVISIBLE);
		} else {

			invalidToneSlider.setVisibility(View.VISIBLE);

		}
	}

	/**
	 * Copies the zone 2 or zone 3 L level into slider 2 (channel 0) or the R level into slider 3
	 * (channel 1), unless that channel's pending flag is set. Both levels are read, but only the
	 * requested channel is shown. Main and other zones leave the sliders alone.
	 */
	private void syncChannelLevels(int channel) {

		int levelR = 0;
		boolean isValue = true;
		int levelL;

		switch (appMemory.appSettings.mode) {

			case 1:
				levelL = (int) appMemory.avrRemote.status.zone2ChLevelL;
				levelR = (int) appMemory.avrRemote.status.zone2ChLevelR;
				break;

			case 2:
				levelL = (int) appMemory.avrRemote.status.zone3ChLevelL;
				levelR = (int) appMemory.avrRemote.status.zone3ChLevelR;
				break;

			default:
				isValue = false;
				levelL = 0;
				break;
		}

		if (isValue) {

			switch (channel) {

				case 0:
					if (!chLevelLPending) {
						setSliderValue(2, levelL);
					}
					break;

				case 1:
					if (!chLevelRPending) {
						setSliderValue(3, levelR);
					}
					break;

				default:
					break;
			}
		}
	}

	/**
	 * Clears the channel's pending flag, then asks zone 2 or zone 3 for that channel's level;
	 * other modes only clear the flag.
	 */
	final void requestChannelLevel(int channel) {

		switch (channel) {

			case 0:
				chLevelLPending = false;
				break;

			case 1:
				chLevelRPending = false;
				break;

			default:
				break;
		}

		switch (appMemory.appSettings.mode) {

			case 1:
				connectionManager.getZone2ChLevel(channel);
				break;

			case 2:
				connectionManager.getZone3ChLevel(channel);
				break;

			default:
				break;
		}
	}

	/**
	 * Sets bassPending so that syncBassValue ignores device values until finishBassRequest runs.
	 */
	static void markBassPending(ToneBalanceActivity activity) {
		activity.bassPending = true;
	}

	/**
	 * Sets treblePending so that syncTrebleValue ignores device values until finishTrebleRequest
	 * runs.
	 */
	static void markTreblePending(ToneBalanceActivity activity) {
		activity.treblePending = true;
	}

	/**
	 * Sets chLevelLPending so that slider 2 ignores device values until requestChannelLevel(0)
	 * runs.
	 */
	static void markChLevelLPending(ToneBalanceActivity activity) {
		activity.chLevelLPending = true;
	}

	/**
	 * Sets chLevelRPending so that slider 3 ignores device values until requestChannelLevel(1)
	 * runs.
	 */
	static void markChLevelRPending(ToneBalanceActivity activity) {
		activity.chLevelRPending = true;
	}

	/**
	 * Main zone only: power 0 sends the user to the portal screen; any other value counts as the
	 * GET_POWER reply.
	 */
	@Override
	protected final void onPowerChanged() {

		if(appMemory.appSettings.mode == 0) {

			if(appMemory.avrRemote.status.power == 0) {
				dispatchButtonClicked(3);
			} else {
				removePendingCommand(eCommandGet.GET_POWER);
			}
		}
	}

	/**
	 * Main zone asks for prohibition info. During a round the read is appended to the queue, if
	 * not already there, to keep one read outstanding; when the queue is idle it is sent at once.
	 */
	@Override
	protected final void onHandleHandleConnected() {

		if(appMemory.appSettings.mode == 0) {

			if(pendingCommands.size() > 0) {

				if(!pendingCommands.contains(eCommandGet.GET_AUDIO_VALIDITY)) {
					pendingCommands.add(eCommandGet.GET_AUDIO_VALIDITY);
				}
			} else {
				connectionManager.getAudioParamProhibitionInfo();
			}
		}
	}

	/**
	 * The GET_AUDIO_VALIDITY entry is removed in any zone, but the overlay is refreshed only for
	 * the main zone.
	 */
	@Override
	protected final void onProhibitionUpdated() {

		if (appMemory.appSettings.mode == 0) {
			refereshInvalidState();
		}

		removePendingCommand(eCommandGet.GET_AUDIO_VALIDITY);

	}

	/**
	 * Main-zone tone reply: updates the radio group and the slider overlay, then counts GET_TONE.
	 */
	@Override
	protected final void onToneChanged() {

		if(appMemory.appSettings.mode == 0) {

			updateRadioGroup(true);

			removePendingCommand(eCommandGet.GET_TONE);
		}

	}

	/**
	 * Main-zone bass reply: updates slider 0 unless bassPending is set, then counts GET_TONE_BASS.
	 */
	@Override
	protected final void onBassChanged() {

		if(appMemory.appSettings.mode == 0) {

			syncBassValue();
			removePendingCommand(eCommandGet.GET_TONE_BASS);

		}
	}

	/**
	 * Main-zone treble reply: updates slider 1 unless treblePending is set, then counts
	 * GET_TONE_TREBLE.
	 */
	@Override
	protected final void onTrebleChanged() {

		if(appMemory.appSettings.mode == 0) {
			syncTrebleValue();
			removePendingCommand(eCommandGet.GET_TONE_TREBLE);
		}

	}

	/**
	 * Zone 2 power 0 sends the user to the portal screen; any other value counts as the GET_POWER
	 * reply.
	 */
	@Override
	protected final void onZone2PowerChanged() {

		if(1 == appMemory.appSettings.mode){

			if(appMemory.avrRemote.status.zone2Power == 0){

				dispatchButtonClicked(3);
			} else {

				removePendingCommand(eCommandGet.GET_POWER);
			}
		}
	}

	/**
	 * Zone 2 tone reply, handled like onToneChanged.
	 */
	@Override
	protected final void onZone2ToneChanged() {

		if(1 == appMemory.appSettings.mode){

			updateRadioGroup(true);

			removePendingCommand(eCommandGet.GET_TONE);
		}
	}

	/**
	 * Zone 2 bass reply, handled like onBassChanged.
	 */
	@Override
	protected final void onZone2BassChanged() {

		if(1 == appMemory.appSettings.mode){

			syncBassValue();

			removePendingCommand(eCommandGet.GET_TONE_BASS);
		}
	}

	/**
	 * Zone 2 treble reply, handled like onTrebleChanged.
	 */
	@Override
	protected final void onZone2TrebleChanged() {

		if(1 == appMemory.appSettings.mode){

			syncTrebleValue();

			removePendingCommand(eCommandGet.GET_TONE_TREBLE);
		}
	}

	/**
	 * Zone 3 power 0 sends the user to the portal screen; any other value counts as the GET_POWER
	 * reply.
	 */
	@Override
	protected final void onZone3PowerChanged() {

		if(2 == appMemory.appSettings.mode){

			if(appMemory.avrRemote.status.zone3Power == 0){

				dispatchButtonClicked(3);
			} else {

				removePendingCommand(eCommandGet.GET_POWER);
			}
		}
	}

	/**
	 * Restarts the status round after sleep, but only while the app status is active.
	 */
	@Override
	protected final void onSleepOff() {

		super.onSleepOff();
		if(Common.eAppStatus.APL_STATUS_ACTIVE == appMemory.appStatus)
			{

			requestAllStatus();
		}
	}

	/**
	 * Keeps the screen only for the zone first shown. The first call (lastMode 4) records the mode
	 * and sizes the sliders, a matching mode continues, and a different mode or mode 3 closes the
	 * screen. Example: first shown for zone 2 (lastMode 1), then resumed with mode 0, leads to
	 * leaveScreen.
	 */
	@Override
	protected final void onForeground() {

		boolean isSameZone;

		if(3 != appMemory.appSettings.mode){

			if(appMemory.appSettings.mode == lastMode) {

				isSameZone = true;
			} else if(lastMode == 4) {

				lastMode = appMemory.appSettings.mode;

				updateToneRanges();

				isSameZone = true;
			} else {

				isSameZone = false;
			}
		} else {

			isSameZone = false;
		}

		if(isSameZone) {

			// When changedFlags[14] is set, cached status values are pushed to all the views
			// before new reads go out.
			if(appMemory.changedFlags[14]) {

				refereshInvalidState();

				syncBassValue();
				syncTrebleValue();

				syncChannelLevels(0);

				syncChannelLevels(1);
			}

			if(Common.eAppStatus.APL_STATUS_ACTIVE == appMemory.appStatus) {

				requestAllStatus();
			}
		} else {

			leaveScreen();
		}
	}

	/**
	 * In zone 2, a channel level reply arrives here with the channel in _inputSelect (0 L, 1 R);
	 * it updates that slider and counts the reply.
	 */
	@Override
	protected final void onProgress(int _inputSelect) {

		if(1 == appMemory.appSettings.mode) {

			syncChannelLevels(_inputSelect);

			switch(_inputSelect) {

				case 0:
					removePendingCommand(eCommandGet.GET_CH_LEVEL_L);
					break;

				case 1:
					removePendingCommand(eCommandGet.GET_CH_LEVEL_R);
					break;

				default:
					break;
			}
		}
	}

	/**
	 * In zone 3, a channel level reply arrives here with the channel in _inputSelect (0 L, 1 R);
	 * it updates that slider and counts the reply.
	 */
	@Override
	protected final void onSelectionChanged(int _inputSelect) {

		if(2 == appMemory.appSettings.mode) {

			syncChannelLevels(_inputSelect);

			switch(_inputSelect) {

				case 0:
					removePendingCommand(eCommandGet.GET_CH_LEVEL_L);
					break;

				case 1:
					removePendingCommand(eCommandGet.GET_CH_LEVEL_R);
					break;

				default:
					break;
			}
		}
	}

	/**
	 * Top-left goes back, top-right opens settings, the balance button opens the balance screen,
	 * and any other view goes to the base class.
	 */
	@Override
	public void onClick(View _view) {

		if(_view == findViewById(R.id.BtnTopBarLeft)) {

			leaveScreen();

		} else if(_view == findViewById(R.id.BtnTopBarRight)) {

			dispatchButtonClicked(1);

		} else if(_view == balanceButton) {

			dispatchButtonClicked(16);

		} else {

			super.onClick(_view);

		}
	}

	/**
	 * Sets up only state that outlives the views: the handler, the queue, the pending flags and
	 * the range arrays. Views are bound in onResume and released in onPause.
	 */
	@Override
	public void onCreate(Bundle _savedInstanceState){

		super.onCreate(_savedInstanceState);

		inflateTitleBar(R.layout.layout_tone_balance, "TONE/BALANCE");

		setLeftTopBar(0);

		findViewById(R.id.BtnTopBarRight).setVisibility(View.INVISIBLE);

		handler = new Handler();

		pendingCommands = new ArrayList<eCommandGet>();

		tonePending = false;
		bassPending = false;
		treblePending = false;
		chLevelLPending = false;
		chLevelRPending = false;

		// Four entries, one per slider id.
		currentSettings = new ToneState[4];
		targetSettings = new ToneState[4];

		for (int i = 0; i < 4; i++) {
			currentSettings[i] = new ToneState(this);
			targetSettings[i] = new ToneState(this);
		}
	}

	/**
	 * The pending runnables are removed before the handler is dropped, so none of them runs after
	 * this point.
	 */
	@Override
	public void onDestroy() {

		handler.removeCallbacks(toneTask);
		handler.removeCallbacks(bassTask);
		handler.removeCallbacks(trebleTask);
		handler.removeCallbacks(lchTask);
		handler.removeCallbacks(rchTask);

		pendingCommands.clear();
		pendingCommands = null;

		handler = null;

		super.onDestroy();
	}

	/**
	 * Detaches every listener and stops the trackers before releasing the views; the view fields
	 * stay null until the next onResume.
	 */
	@Override
	public void onPause(){

		super.onPause();

		toneRadioGroup.setOnCheckedChangeListener(null);
		balanceButton.setOnClickListener(null);

		bassSlider.setListener(null);
		trebleSlider.setListener(null);
		lchSlider.setListener(null);
		rchSlider.setListener(null);

		for(int i = 0; i < sliderHolders.length; i++) {
			sliderHolders[i].stop();
			sliderHolders[i] = null;
		}

		sliderHolders = null;

		invalidToneGroup = null;
		toneRadioGroup = null;
		invalidToneSlider = null;

		bassLabel = null;
		bassValue = null;
		bassSlider = null;
		bassMin = null;
		bassMax = null;

		trebleLabel = null;
		trebleValue = null;
		trebleSlider = null;
		trebleMin = null;
		trebleMax = null;

		invalidBalanceName = null;
		invalidBalanceSlider = null;
		balanceButtonLayout = null;
		balanceButton = null;
		balanceSliderGroup = null;

		lchLabel = null;
		lchValue = null;
		lchSlider = null;
		lchMin = null;
		lchMax = null;

		rchLabel = null;
		rchValue = null;
		rchSlider = null;
		rchMin = null;
		rchMax = null;

	}

	/**
	 * Rebinds every view, label and listener on each resume, since onPause released them.
	 */
	@Override
	public void onResume() {

		super.onResume();

		// Screen id of the tone/balance screen
		appMemory.selectedIndex = 14;

		invalidToneGroup = findViewById(R.id.ViewInvalidToneGroup);
		// The overlays start visible and are hidden only once refereshInvalidState or
		// updateToneRanges allows it.
		invalidToneGroup.setVisibility(View.VISIBLE);

		toneRadioGroup = (RadioGroup)findViewById(R.id.FrameToneButton).findViewById(R.id.radiogroup);
		((RadioButton)toneRadioGroup.findViewById(R.id.radioitem_0)).setText("BYPASS");
		((RadioButton)toneRadioGroup.findViewById(R.id.radioitem_1)).setText("ON");

		bypassRadioId = toneRadioGroup.findViewById(R.id.radioitem_0).getId();
		onRadioId = toneRadioGroup.findViewById(R.id.radioitem_1).getId();

		applyDefaultRadioColors(toneRadioGroup, radioIds);
		toneRadioGroup.clearCheck();

		invalidToneSlider = findViewById(R.id.ViewInvalidToneSlider);

		View layoutBass = findViewById(R.id.LayoutToneBass);
		bassLabel = (TextView)layoutBass.findViewById(R.id.TextToneBalanceItem);
		bassValue = (TextView)layoutBass.findViewById(R.id.TextNowToneBalanceItemValue);
		bassSlider = (SliderView)layoutBass.findViewById(R.id.SliderToneBalance);
		bassMin = (TextView)layoutBass.findViewById(R.id.TextToneBalanceSliderMin);
		bassMax = (TextView)layoutBass.findViewById(R.id.TextToneBalanceSliderMax);
		bassLabel.setText("Bass");
		bassValue.setText("");
		bassMin.setText("");
		bassMax.setText("");

		View layoutTreble = findViewById(R.id.LayoutToneTreble);
		trebleLabel = (TextView)layoutTreble.findViewById(R.id.TextToneBalanceItem);
		trebleValue = (TextView)layoutTreble.findViewById(R.id.TextNowToneBalanceItemValue);
		trebleSlider = (SliderView)layoutTreble.findViewById(R.id.SliderToneBalance);
		trebleMin = (TextView)layoutTreble.findViewById(R.id.TextToneBalanceSliderMin);
		trebleMax = (TextView)layoutTreble.findViewById(R.id.TextToneBalanceSliderMax);
		trebleLabel.setText("Treble");
		trebleValue.setText("");
		trebleMin.setText("");
		trebleMax.setText("");

		invalidBalanceName = findViewById(R.id.ViewInvalidBalanceName);
		invalidBalanceName.setVisibility(View.VISIBLE);

		invalidBalanceSlider = findViewById(R.id.ViewInvalidBalanceSlider);
		invalidBalanceSlider.setVisibility(View.VISIBLE);

		balanceButtonLayout = findViewById(R.id.LayoutBalanceButton);
		balanceButtonLayout.setVisibility(View.GONE);
		balanceButton = findViewById(R.id.ButtonBalance);

		balanceSliderGroup = findViewById(R.id.LayoutGroupBalanceSlider);
		balanceSliderGroup.setVisibility(View.GONE);

		  View layoutLch = findViewById(R.id.LayoutBalanceLch);
		  lchLabel = (TextView)layoutLch.findViewById(R.id.TextToneBalanceItem);
		  lchValue = (TextView)layoutLch.findViewById(R.id.TextNowToneBalanceItemValue);
		  lchSlider = (SliderView)layoutLch.findViewById(R.id.SliderToneBalance);
		  lchMin = (TextView)layoutLch.findViewById(R.id.TextToneBalanceSliderMin);
		  lchMax = (TextView)layoutLch.findViewById(R.id.TextToneBalanceSliderMax);
		  lchLabel.setText("L CH");
		  lchValue.setText("");
		  lchMin.setText("");
		  lchMax.setText("");

		  View layoutRch = findViewById(R.id.LayoutBalanceRch);
		  rchLabel = (TextView)layoutRch.findViewById(R.id.TextToneBalanceItem);
		  rchValue = (TextView)layoutRch.findViewById(R.id.TextNowToneBalanceItemValue);
		  rchSlider = (SliderView)layoutRch.findViewById(R.id.SliderToneBalance);
		  rchMin = (TextView)layoutRch.findViewById(R.id.TextToneBalanceSliderMin);
		  rchMax = (TextView)layoutRch.findViewById(R.id.TextToneBalanceSliderMax);
		  rchLabel.setText("R CH");
		  rchValue.setText("");
		  rchMin.setText("");
		  rchMax.setText("");

		  // The slider ids given to the trackers match the indexes used by setSliderValue and the
		  // range arrays.
		  sliderHolders = new ToneSliderTracker[4];
		  sliderHolders[0] = new ToneSliderTracker(this, 0, bassSlider);
		  sliderHolders[1] = new ToneSliderTracker(this, 1, trebleSlider);
		  sliderHolders[2] = new ToneSliderTracker(this, 2, lchSlider);
		  sliderHolders[3] = new ToneSliderTracker(this, 3, rchSlider);

		  toneRadioGroup.setOnCheckedChangeListener(checkListener);
		  balanceButton.setOnClickListener(this);

		  bassSlider.setListener(sliderListener);
		  trebleSlider.setListener(sliderListener);
		  lchSlider.setListener(sliderListener);
		  rchSlider.setListener(sliderListener);

		  // Ranges are reapplied here once a round has completed or a zone has been recorded; on a
		  // first display without the flag, onForeground does it instead.
		  if(appMemory.changedFlags[14] || lastMode != 4) {
			  updateToneRanges();
		  }
			onForeground();
	  }

	/**
	 * Status reads held in pendingCommands; each value is removed by the callback that carries its
	 * reply.
	 */
	enum eCommandGet {

		GET_AUDIO_VALIDITY,

		GET_POWER,

		GET_TONE,

		GET_TONE_BASS,

		GET_TONE_TREBLE,

		GET_CH_LEVEL_L,

		GET_CH_LEVEL_R
	}
}
