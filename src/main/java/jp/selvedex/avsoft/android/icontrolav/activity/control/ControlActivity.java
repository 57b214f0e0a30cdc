/*
 * Drives the control screen of the connected device: power and mute boxes, a rotary volume dial
 * with an arc and a dB readout, and a pop-over of buttons that open the other screens.
 * appMemory.appSettings.mode selects the zone (0 main, 1 to 3 for zones 2 to 4) for every value
 * read and every command sent. Each resume or wake calls requestStatusQuery, which fills
 * pendingCommands with status requests but sends only the first. Every answer callback passes its
 * request type to dispatchNextCommand, which drops it and sends the new head, so the round
 * proceeds one request at a time. Dial turns add up in pendingSteps, which sendVolumeSteps drains
 * one step per call before posting volumeRepeater 20 ms later.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.control;

import android.content.DialogInterface;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.ArrayList;

import jp.selvedex.avsoft.android.icontrolav.activity.StackRootActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.TransitionBarActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.bdp.BdpCursorKeyActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.bdp.BdpPlayKeyActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.input.InputSelectActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.listeningmode.ListeningModeActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.portal.PortalActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.setting.SettingActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.status.StatusActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.tone.ToneBalanceActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.videomode.VideoModeActivity;
import jp.selvedex.avsoft.android.icontrolav.common.AppLog;
import jp.selvedex.avsoft.android.icontrolav.common.Common;
import jp.selvedex.avsoft.android.icontrolav.custom.ArcView;
import jp.selvedex.avsoft.android.icontrolav.custom.RotateImageView;
import jp.selvedex.avsoft.android.icontrolav.custom.ScalableLayout;
import jp.selvedex.avsoft.android.icontrolav2013.R;

public class ControlActivity extends TransitionBarActivity
{
    private TextView mVolumeText = null;
    private CheckBox mPowerCheck = null;
    private CheckBox mMuteCheck = null;
    private View mVolumeLayout = null;
    private ArcView mVolumeArcView = null;
    RotateImageView mVolumeRotateView = null;
    private View mVolumeLightImage = null;
    private View mVolumeMinImage = null;
    private View mVolumeMaxImage = null;
    View mInputSelectButton = null;
    View mListeningModeButton = null;
    View mToneBalanceButton = null;
    View mVideoModeButton = null;
    View mStatusButton = null;
    private TextView mInputSelectText = null;
    private TextView mListeningModeText = null;
    private TextView mToneBalanceText = null;
    private TextView mVideoModeText = null;
    private TextView mStatusText = null;
    private View mInputSelectCell = null;
    private View mListeningModeCell = null;
    private View mToneBalanceCell = null;
    private View mVideoModeCell = null;
    private View mStatusCell = null;
    View mBdpControlButton = null;
    View mControlPopOverImage = null;
    View mControlPopOverButton = null;
    View mPopUp = null;
    View mPopOverContent = null;
    /**
     * Arc colors for the muted and unmuted states, read from resources in onTransitionCreated and
     * applied by updateMuteCheck and updateControls.
     */
    private int muteOnColor = 0;
    private int muteOffColor = 0;
    private final int initialValue = 0;
    /**
     * Volume text color while muted; the unmuted state uses -1 instead.
     */
    private final int muteTextColor = -3391970;
    /**
     * Raw list of eCommandGet values in send order; the head is the request whose answer is
     * awaited. It is created in onTransitionCreated and set to null in onDestroy, after which
     * dispatchNextCommand and queueZoneCommands do nothing.
     */
    private ArrayList pendingCommands = null;
    /**
     * Handler for the dial reset timeout, the volume repeat and the turn-on dialog post; created
     * in onTransitionCreated and set to null in onDestroy.
     */
    Handler handler = null;
    /**
     * Set when a round of queued requests has drained; requestSyncIfNeeded acts only while it is
     * set, and requestStatusQuery clears it when a new round begins.
     */
    private boolean refreshPending = false;
    /**
     * True only between onTransitionResumed and onTransitionPaused. Every view update returns early
     * while it is false, because the view fields are null then.
     */
    private boolean viewsBound = false;
    /**
     * Zone mode seen at the last onForeground; a different current mode makes onForeground refresh
     * the target zone text.
     */
    private int lastZoneMode = 4;
    private final int repeatDelay = 20;
    private final int maxSteps = 1;
    /**
     * True while a volume step sequence runs; onDialRotate calls sendVolumeSteps only when this is
     * false, so a running sequence is not started a second time. In this class only
     * sendVolumeSteps and onForeground clear it.
     */
    boolean volumeSending = false;
    /**
     * Sign of the current dial turn: 1 or -1, or 0 when no turn is active or a reversal has just
     * been seen.
     */
    int dialDirection = 0;
    /**
     * Signed count of volume steps still to send; the sign gives the direction.
     */
    int pendingSteps = 0;
    /**
     * Direction code (0 or 1) of the last step sent, or -1 before any; a change of code makes
     * sendVolumeSteps query the zone's mute state.
     */
    int lastDirection = -1;
    /**
     * Posted 20 ms after each step by sendVolumeSteps and removed in onDestroy.
     */
    private final Runnable volumeRepeater = new VolumeStepRunnable(this);
    /**
     * Rescheduled on every dial event to run 60 ms after the latest one; removed in onDestroy.
     */
    final Runnable dialResetRunnable = new DialResetRunnable(this);
    /**
     * Views whose ScalableLayout attach and detach calls follow onTransitionResumed and
     * onTransitionPaused.
     */
    private int scalableLayoutIds[];
    private View.OnClickListener clickListener = null;
    private CompoundButton.OnCheckedChangeListener powerCheckListener = null;
    private CompoundButton.OnCheckedChangeListener muteCheckListener = null;
    private final View.OnTouchListener dialTouchListener = new ControlDialTouchListener(this);

    /**
     * The listeners are built once here and reattached on every resume, so the same objects serve
     * the detach-and-restore steps in updateControls and updateMuteCheck.
     */
    public ControlActivity()
    {
        scalableLayoutIds = (new int[] {
            R.id.ImageViewControlVolumeLight, R.id.ImageViewControlVolumeMinLabel, R.id.ImageViewControlVolumeMaxLabel,
            R.id.ButtonInputSelect, R.id.ButtonListeningMode, R.id.ButtonToneBalance, R.id.ButtonVideoMode, R.id.ButtonStatus,
            R.id.LayoutInputSelectCell, R.id.LayoutListeningModeCell, R.id.LayoutToneBalanceCell, R.id.LayoutVideoModeCell,
            R.id.LayoutStatusCell, R.id.ButtonBdpControl, R.id.TextNowVolume, R.id.ButtonCallPopOver, R.id.PopOver
        });
        clickListener = new ControlClickListener(this);
        powerCheckListener = new PowerCheckListener(this);
        muteCheckListener = new MuteCheckListener(this);
    }

    /**
     * Shows "---" at or below the zone's floor, else the level with one decimal, e.g. -35.0 gives
     * "-35.0 dB". Callers pass -80.5 as the floor for the main zone and zone 4, and -81 for zones
     * 2 and 3.
     */
    private void setVolumeText(float volumeDb, float minDb)
    {
        if (volumeDb <= minDb)
            mVolumeText.setText("---");
        else
            mVolumeText.setText((new StringBuilder(String.valueOf(String.format("%.1f", new Object[] {
                Float.valueOf(volumeDb)
            })))).append(" dB").toString());
    }

    /**
     * Marks request get as answered: every copy of it leaves the queue, and only if it was the
     * head is the new head's request sent. An answer for a value that is not the head just removes
     * it. Example: with [GET_TARGET_INFO, GET_POWER_MAIN, GET_MUTE_MAIN] and get GET_TARGET_INFO,
     * the queue becomes [GET_POWER_MAIN, GET_MUTE_MAIN] and getPower is sent.
     */
    private void dispatchNextCommand(eCommandGet get)
    {
        // A null queue (after onDestroy) or an empty one means no round is running, so nothing is
        // sent and refreshPending is left as it is.
        if (pendingCommands == null || pendingCommands.size() == 0)
            return;
        // Read before the removal, because the removal changes what index 0 holds.
        boolean flag = get == (eCommandGet)pendingCommands.get(0);
        // Walks backwards so that removing an entry does not shift the indices still to be
        // visited.
        for (int k = -1 + pendingCommands.size(); k >= 0; k--)
            if (get == pendingCommands.get(k))
                pendingCommands.remove(k);

        if (pendingCommands.size() != 0)
        {
            if (flag)
            {
                if (pendingCommands.size() <= 0)
                    return;
                // Each case sends the request for the new head; the matching callback in this
                // class later passes the same value back here.
                get = (eCommandGet)pendingCommands.get(0);
                switch (get)
                {
                case GET_TARGET_INFO:
                    connectionManager.getTargetFunction();
                    return;

                case GET_POWER_MAIN:
                    connectionManager.getPower();
                    return;

                case GET_POWER_ZONE2:
                    connectionManager.getZone2Power();
                    return;

                case GET_POWER_ZONE3:
                    connectionManager.getZone3Power();
                    return;

                case GET_POWER_ZONE4:
                    connectionManager.getZone4Power();
                    return;

                case GET_VOLUME_MAIN:
                    connectionManager.getVolume();
                    return;

                case GET_VOLUME_ZONE2:
                    connectionManager.getZone2Volume();
                    return;

                case GET_VOLUME_ZONE3:
                    connectionManager.getZone3Volume();
                    return;

                case GET_MUTE_MAIN:
                    connectionManager.getMute();
                    return;

                case GET_MUTE_ZONE2:
                    connectionManager.getZone2Mute();
                    return;

                case GET_MUTE_ZONE3:
                    connectionManager.getZone3Mute();
                    return;

                case GET_OPERATION_MODE:
                    connectionManager.getOperationMode();
                    return;

                case GET_AUDIO_VALIDITY:
                    connectionManager.getAudioParamProhibitionInfo();
                    return;

                case GET_STANDBY_THROUGH:
                    connectionManager.getStandbyThrough();
                    return;

                // A value missing from the switch is logged and nothing more is sent, so the round
                // stops with that value at the head.
                default:
                    AppLog.error("CONTROL", "Illegal Command");
                    return;
                }
            }
        } else
        {
            // The queue is empty after removal, so the round is complete; refreshPending lets the
            // next requestSyncIfNeeded call check whether every zone is off.
            refreshPending = true;
            appMemory.changedFlags[6] = true;
        }
    }

    /**
     * Handles one dial movement of delta steps. Each call restarts the 60 ms dialResetRunnable
     * timeout. A turn opposite to dialDirection is not applied: it only clears dialDirection, so
     * the first reversed event is dropped and the next one sets the new direction. Sending starts
     * here only when no sequence is running.
     */
    static void onDialRotate(ControlActivity activity, int delta)
    {
        activity.handler.removeCallbacks(activity.dialResetRunnable);
        activity.handler.postDelayed(activity.dialResetRunnable, 60L);
        int sign;
        if (delta < 0)
            sign = -1;
        else if (delta > 0)
            sign = 1;
        else
            sign = 0;
        if (sign == 0)
            return;
        if (activity.dialDirection != 0 && sign != activity.dialDirection)
        {
            activity.dialDirection = 0;
            return;
        }
        // The accumulate test is true when pendingSteps is 0 or has the sign of delta: pending 3
        // with delta 2 gives 5. After a dropped reversal, pending -2 with delta 1 fails the test
        // (1 * -2 != 2), so pending becomes 1.
        activity.dialDirection = sign;
        // keep accumulating while the dial turns the same way, restart on reversal
        if (sign * activity.pendingSteps == Math.abs(activity.pendingSteps))
            activity.pendingSteps += delta;
        else
            activity.pendingSteps = delta;
        // While a sequence is running, new steps are only left in pendingSteps for it.
        if (!activity.volumeSending)
            activity.sendVolumeSteps();
    }

    /**
     * Writes 1 or 0 into the cached power of the selected zone without sending anything; modes 0
     * to 3 map to the main zone and zones 2 to 4, and other modes change nothing.
     */
    static void setLocalPowerState(ControlActivity activity, boolean on)
    {
        int value = 0;
        if (on)
            value = 1;
        switch (activity.appMemory.appSettings.mode)
        {
        case 0:
            activity.appMemory.avrRemote.status.power = (byte)value;
            break;

        case 1:
            activity.appMemory.avrRemote.status.zone2Power = (byte)value;
            break;

        case 2:
            activity.appMemory.avrRemote.status.zone3Power = (byte)value;
            break;

        case 3:
            activity.appMemory.avrRemote.status.zone4Power = (byte)value;
            break;

        default:
            break;
        }
    }

    /**
     * Clears all dial tracking, lastDirection included, so the next step sent is not treated as a
     * reversal.
     */
    static void resetDialState(ControlActivity activity)
    {
        activity.pendingSteps = 0;
        activity.dialDirection = 0;
        activity.lastDirection = -1;
    }

    /**
     * Sends power 1 or 0 to the selected zone; only modes 0 to 3 send anything, and the cached
     * status is left to setLocalPowerState.
     */
    static void sendPower(ControlActivity activity, boolean on)
    {
        int value = 0;
        if (on)
            value = 1;
        switch (activity.appMemory.appSettings.mode)
        {
        case 0:
            activity.connectionManager.setPower(value);
            break;

        case 1:
            activity.connectionManager.setZone2Power(value);
            break;

        case 2:
            activity.connectionManager.setZone3Power(value);
            break;

        case 3:
            activity.connectionManager.setZone4Power(value);
            break;

        default:
            break;
        }
    }

    /**
     * Sends at most one volume step from pendingSteps and posts volumeRepeater 20 ms later.
     * Positive pending uses direction code 0 and negative uses 1; e.g. pending 5 sends one code-0
     * step and leaves 4. With pendingSteps at 0 it only clears volumeSending. In mode 3 no step is
     * sent, but pendingSteps is still reduced and the repeat is still posted.
     */
    final void sendVolumeSteps()
    {
        int steps = 1;
        int sign;
        int direction;
        if (pendingSteps != 0)
        {
            // Direction code 0 goes with positive pending steps and 1 with negative; lastDirection
            // stores this code.
            if (pendingSteps > 0)
            {
                sign = 1;
                direction = 0;
            } else
            if (pendingSteps < 0)
            {
                direction = 1;
                sign = -1;
            } else
            {
                direction = 0;
                sign = 0;
            }
        } else
        {
            volumeSending = false;
            return;
        }
        if (sign == 0)
            return;
        volumeSending = true;
        // pendingSteps is non-zero here, so steps ends as 1 whatever its size.
        if (Math.abs(pendingSteps) <= 1)
            steps = Math.abs(pendingSteps);
        // When the direction code differs from the last step sent, the zone's mute state is
        // queried before stepping; zones 2 and 3 only when they are supported and have volume
        // control, zone 4 never.
        if (lastDirection != -1 && lastDirection != direction)
            switch (appMemory.appSettings.mode)
            {
            case 0:
                connectionManager.getMute();
                break;

            case 1:
                if (appMemory.avrRemote.avrModel.zone2Supported && appMemory.avrRemote.avrModel.zone2VolumeControl)
                    connectionManager.getZone2Mute();
                break;

            case 2:
                if (appMemory.avrRemote.avrModel.zone3Supported && appMemory.avrRemote.avrModel.zone3VolumeControl)
                    connectionManager.getZone3Mute();
                break;

            default:
                break;
            }
        lastDirection = direction;
        for (int count = 0; count < steps; count++)
            switch (appMemory.appSettings.mode)
            {
            case 0:
                connectionManager.setVolumeUpDown(direction);
                break;

            case 1:
                connectionManager.setZone2VolumeUpDown(direction);
                break;

            case 2:
                connectionManager.setZone3VolumeUpDown(direction);
                break;

            default:
                break;
            }

        // Subtracting steps * sign moves pendingSteps toward 0 from either side: -3 becomes -2.
        pendingSteps = pendingSteps - steps * sign;
        handler.postDelayed(volumeRepeater, 20L);
    }

    /**
     * Redraws the superclass tabs and this screen's controls; does nothing while the views are
     * unbound.
     */
    private void refreshMainZone()
    {
        if (!viewsBound)
        {
            return;
        } else
        {
            super.updateTabs();
            updateControls();
            return;
        }
    }

    /**
     * Updates only the arc and dB text of the selected zone from its cached level. The scale is
     * -80.5 to 12 dB for the main zone and -81 to 0 for zones 2 and 3; progress is (volume - min)
     * / (max - min), e.g. zone 2 at -40.5 gives 40.5 / 81 = 0.5. Zone 4, an off zone, or a zone
     * without volume control leaves the views untouched.
     */
    private void updateVolumeArc()
    {
        float volume = -80.5F;
        boolean valid = true;
        if (!viewsBound)
            return;
        float maxDb;
        float minDb;
        switch (appMemory.appSettings.mode)
        {
        case 0:
            if (1 == appMemory.avrRemote.status.power)
            {
                volume = appMemory.avrRemote.status.masterLevel;
                minDb = -80.5F;
                maxDb = 12F;
                break;
            }
            valid = false;
            maxDb = 12F;
            minDb = -80.5F;
            break;

        case 1:
            if (appMemory.avrRemote.avrModel.zone2Supported && appMemory.avrRemote.avrModel.zone2VolumeControl && 1 == appMemory.avrRemote.status.zone2Power)
            {
                volume = appMemory.avrRemote.status.zone2Level;
                maxDb = 0.0F;
                minDb = -81F;
                break;
            }
            valid = false;
            maxDb = 12F;
            minDb = -80.5F;
            break;

        case 2:
            if (appMemory.avrRemote.avrModel.zone3Supported && appMemory.avrRemote.avrModel.zone3VolumeControl && 1 == appMemory.avrRemote.status.zone3Power)
            {
                volume = appMemory.avrRemote.status.zone3Volume;
                maxDb = 0.0F;
                minDb = -81F;
                break;
            }
            valid = false;
            maxDb = 12F;
            minDb = -80.5F;
            break;

        default:
            valid = false;
            maxDb = 12F;
            minDb = -80.5F;
            break;
        }
        // When valid is false nothing is written, so the arc and text keep their last values until
        // updateControls runs.
        if (valid)
        {
            mVolumeArcView.setProgress((volume - minDb) / (maxDb - minDb));
            setVolumeText(volume, minDb);
        }
    }

    /**
     * Syncs the mute box, arc color and text color with the cached mute state of the selected
     * zone. Zone 4 and unknown modes count as off.
     */
    private void updateMuteCheck()
    {
        if (!viewsBound)
            return;
        byte mute;
        byte power;
        switch (appMemory.appSettings.mode)
        {
        case 0:
            power = appMemory.avrRemote.status.power;
            mute = appMemory.avrRemote.status.mute;
            break;

        case 1:
            if (appMemory.avrRemote.avrModel.zone2Supported)
            {
                power = appMemory.avrRemote.status.zone2Power;
                if (appMemory.avrRemote.avrModel.zone2VolumeControl)
                    mute = appMemory.avrRemote.status.zone2Mute;
                else
                    mute = 0;
            } else
            {
                mute = 0;
                power = 0;
            }
            break;

        case 2:
            if (appMemory.avrRemote.avrModel.zone3Supported)
            {
                power = appMemory.avrRemote.status.zone3Power;
                if (appMemory.avrRemote.avrModel.zone3VolumeControl)
                    mute = appMemory.avrRemote.status.zone3Mute;
                else
                    mute = 0;
            } else
            {
                mute = 0;
                power = 0;
            }
            break;

        default:
            mute = 0;
            power = 0;
            break;
        }
        // Power other than 1 disables the box and leaves its checked state and the colors as they
        // were.
        if (1 != power)
        {
            mMuteCheck.setEnabled(false);
            return;
        }
        mMuteCheck.setEnabled(true);
        // The listener is detached while setChecked runs, so this change from status is not
        // reported to muteCheckListener; it is reattached at the end.
        mMuteCheck.setOnCheckedChangeListener(null);
        if (1 == mute)
        {
            mMuteCheck.setChecked(true);
            mVolumeArcView.setArcColor(muteOnColor);
            mVolumeText.setTextColor(muteTextColor);
        } else
        {
            mMuteCheck.setChecked(false);
            mVolumeArcView.setArcColor(muteOffColor);
            mVolumeText.setTextColor(-1);
        }
        // The arc color changed, so the arc is asked to redraw.
        mVolumeArcView.invalidate();
        mMuteCheck.setOnCheckedChangeListener(muteCheckListener);
    }

    /**
     * Rebuilds the screen from cached status of the selected zone. A per-zone switch first picks
     * power, mute, level, range and tone or balance support; the power-off or power-on branch then
     * decides which features are enabled; finally every view is written. Zone 4 reports its level
     * as the -80.5 floor, so with volume control its text shows "---" and its arc sits at 0.
     */
    final void updateControls()
    {
        float minDb = -81F;
        boolean statusEnabled = true;
        if (!viewsBound)
            return;
        float maxDb = 12F;
        boolean toneSupported;
        boolean volumeSupported;
        boolean balanceSupported;
        byte mute;
        byte power;
        float volume;
        switch (appMemory.appSettings.mode)
        {
        case 0:
            power = appMemory.avrRemote.status.power;
            mute = appMemory.avrRemote.status.mute;
            // Main zone: balance, which enables the tone button below, needs tone support and,
            // when audio validity is supported, element 5 of status.prohibition; tone itself is
            // reported unsupported.
            balanceSupported = appMemory.avrRemote.avrModel.toneSupported
                    ? (appMemory.avrRemote.avrModel.audioValiditySupported ? appMemory.avrRemote.status.prohibition[5] : true)
                    : false;
            volume = appMemory.avrRemote.status.masterLevel;
            toneSupported = false;
            volumeSupported = true;
            maxDb = 12F;
            minDb = -80.5F;
            break;

        // Zones 2 and 3 keep the -81 floor set at the top and use 0 dB as the ceiling; without
        // volume control the level is the floor and mute counts as off.
        case 1:
            if (appMemory.avrRemote.avrModel.zone2Supported)
            {
                power = appMemory.avrRemote.status.zone2Power;
                volumeSupported = appMemory.avrRemote.avrModel.zone2VolumeControl;
                toneSupported = appMemory.avrRemote.avrModel.zone2Tone;
                balanceSupported = appMemory.avrRemote.avrModel.zone2Balance;
                if (volumeSupported)
                {
                    mute = appMemory.avrRemote.status.zone2Mute;
                    volume = appMemory.avrRemote.status.zone2Level;
                    maxDb = 0.0F;
                } else
                {
                    maxDb = 0.0F;
                    mute = 0;
                    volume = -81F;
                }
            } else
            {
                maxDb = 0.0F;
                volume = -81F;
                balanceSupported = false;
                toneSupported = false;
                volumeSupported = false;
                mute = 0;
                power = 0;
            }
            break;

        case 2:
            if (appMemory.avrRemote.avrModel.zone3Supported)
            {
                power = appMemory.avrRemote.status.zone3Power;
                volumeSupported = appMemory.avrRemote.avrModel.zone3VolumeControl;
                toneSupported = appMemory.avrRemote.avrModel.zone3Tone;
                balanceSupported = appMemory.avrRemote.avrModel.zone3Balance;
                if (volumeSupported)
                {
                    mute = appMemory.avrRemote.status.zone3Mute;
                    volume = appMemory.avrRemote.status.zone3Volume;
                    maxDb = 0.0F;
                } else
                {
                    maxDb = 0.0F;
                    mute = 0;
                    volume = -81F;
                }
            } else
            {
                maxDb = 0.0F;
                volume = -81F;
                balanceSupported = false;
                toneSupported = false;
                volumeSupported = false;
                mute = 0;
                power = 0;
            }
            break;

        // Zone 4 has no mute, tone or balance; when zone 4 is absent the case falls through to the
        // defaults, which set power to 0.
        case 3:
            if (appMemory.avrRemote.avrModel.zone4Supported)
            {
                power = appMemory.avrRemote.status.zone4Power;
                volumeSupported = appMemory.avrRemote.avrModel.zone4VolumeControl;
                mute = 0;
                toneSupported = false;
                minDb = -80.5F;
                volume = -80.5F;
                balanceSupported = false;
                break;
            }
            // fall through

        default:
            minDb = -80.5F;
            toneSupported = false;
            volumeSupported = false;
            mute = 0;
            power = 0;
            volume = -80.5F;
            balanceSupported = false;
            break;
        }
        boolean toneEnabled;
        boolean videoEnabled;
        boolean listeningEnabled;
        boolean inputEnabled;
        boolean volumeEnabled;
        boolean muteEnabled;
        boolean powerChecked;
        // Power off: the power box is unchecked and every feature except possibly input select is
        // disabled; statusEnabled is borrowed to compute the input-select result and then cleared.
        if (1 != power)
        {
            // while off, input select stays usable only for the main zone with a valid through input
            if (appMemory.appSettings.mode != 0 || !appMemory.avrRemote.avrModel.networkPower
                    || appMemory.avrRemote.status.standbyThroughInput == 0 || -1 == appMemory.avrRemote.status.standbyThroughInput)
                statusEnabled = false;
            mVolumeArcView.setProgress(0.0F);
            toneEnabled = false;
            videoEnabled = false;
            listeningEnabled = false;
            inputEnabled = statusEnabled;
            volumeEnabled = false;
            muteEnabled = false;
            powerChecked = false;
            statusEnabled = false;
        } else
        {
            // Power on with volume control: the arc shows (volume - min) / (max - min), e.g. the
            // main zone at -34.0 gives 46.5 / 92.5, about 0.50, and the color follows the mute
            // state.
            if (volumeSupported)
            {
                float ratio = (volume - minDb) / (maxDb - minDb);
                if (1 != mute)
                {
                    mVolumeArcView.setArcColor(muteOffColor);
                    mVolumeText.setTextColor(-1);
                } else
                {
                    mVolumeArcView.setArcColor(muteOnColor);
                    mVolumeText.setTextColor(muteTextColor);
                }
                mVolumeArcView.setProgress(ratio);
                mVolumeArcView.invalidate();
                setVolumeText(volume, minDb);
                volumeEnabled = true;
                muteEnabled = true;
            } else
            {
                mVolumeArcView.setProgress(0.0F);
                volumeEnabled = false;
                muteEnabled = false;
            }
            if (!toneSupported && !balanceSupported)
                toneEnabled = false;
            else
                toneEnabled = true;
            // Main zone: video mode is enabled only when operation mode is supported and its value
            // is not 1, while listening mode and status stay enabled. Other zones allow only input
            // select and tone.
            if (appMemory.appSettings.mode == 0)
            {
                if (appMemory.avrRemote.avrModel.operationModeSupported)
                {
                    if (1 == appMemory.avrRemote.status.operationMode)
                    {
                        inputEnabled = true;
                        powerChecked = true;
                        videoEnabled = false;
                        listeningEnabled = true;
                    } else
                    {
                        inputEnabled = true;
                        powerChecked = true;
                        videoEnabled = true;
                        listeningEnabled = true;
                    }
                } else
                {
                    inputEnabled = true;
                    powerChecked = true;
                    videoEnabled = false;
                    listeningEnabled = true;
                }
            } else
            {
                inputEnabled = true;
                powerChecked = true;
                videoEnabled = false;
                listeningEnabled = false;
                statusEnabled = false;
            }
        }
        // The listener is detached during setChecked, so setting the box from status is not
        // reported to powerCheckListener.
        mPowerCheck.setOnCheckedChangeListener(null);
        mPowerCheck.setChecked(powerChecked);
        mPowerCheck.setOnCheckedChangeListener(powerCheckListener);
        mMuteCheck.setEnabled(muteEnabled);
        if (volumeEnabled)
            mVolumeText.setVisibility(View.VISIBLE);
        else
            mVolumeText.setVisibility(View.INVISIBLE);
        mVolumeLayout.setEnabled(volumeEnabled);
        mVolumeLightImage.setEnabled(volumeEnabled);
        mVolumeMinImage.setEnabled(volumeEnabled);
        mVolumeMaxImage.setEnabled(volumeEnabled);
        mInputSelectButton.setEnabled(inputEnabled);
        mInputSelectText.setEnabled(inputEnabled);
        // The input select, listening mode and status cells are hidden here whatever their flags;
        // only the tone and video cells follow theirs.
        mInputSelectCell.setVisibility(View.GONE);
        mListeningModeButton.setEnabled(listeningEnabled);
        mListeningModeText.setEnabled(listeningEnabled);
        mListeningModeCell.setVisibility(View.GONE);
        mToneBalanceButton.setEnabled(toneEnabled);
        mToneBalanceText.setEnabled(toneEnabled);
        if (toneEnabled)
            mToneBalanceCell.setVisibility(View.VISIBLE);
        else
            mToneBalanceCell.setVisibility(View.GONE);
        mVideoModeButton.setEnabled(videoEnabled);
        mVideoModeText.setEnabled(videoEnabled);
        if (videoEnabled)
            mVideoModeCell.setVisibility(View.VISIBLE);
        else
            mVideoModeCell.setVisibility(View.GONE);
        mStatusButton.setEnabled(statusEnabled);
        mStatusText.setEnabled(statusEnabled);
        mStatusCell.setVisibility(View.GONE);
        // The pop-over trigger image is shown only while the tone or video cell is shown.
        if (!videoEnabled && !toneEnabled)
            mControlPopOverImage.setVisibility(View.GONE);
        else
            mControlPopOverImage.setVisibility(View.VISIBLE);
    }

    /**
     * Starts a new status round: the queue is rebuilt with target info, main power, the power of
     * each supported extra zone, then the selected zone's mute, volume and optional items, and
     * only the first request is sent. Later entries go out one by one through dispatchNextCommand
     * as answers arrive. pendingCommands must exist, so this needs onTransitionCreated to have run
     * and onDestroy not yet.
     */
    private void requestStatusQuery()
    {
        pendingCommands.clear();
        pendingCommands.add(eCommandGet.GET_TARGET_INFO);
        pendingCommands.add(eCommandGet.GET_POWER_MAIN);
        if (appMemory.avrRemote.avrModel.zone2Supported)
            pendingCommands.add(eCommandGet.GET_POWER_ZONE2);
        if (appMemory.avrRemote.avrModel.zone3Supported)
            pendingCommands.add(eCommandGet.GET_POWER_ZONE3);
        if (appMemory.avrRemote.avrModel.zone4Supported)
            pendingCommands.add(eCommandGet.GET_POWER_ZONE4);
        switch (appMemory.appSettings.mode)
        {
        case 0:
            pendingCommands.add(eCommandGet.GET_MUTE_MAIN);
            pendingCommands.add(eCommandGet.GET_VOLUME_MAIN);
            if (appMemory.avrRemote.avrModel.standbyThroughSupported)
                pendingCommands.add(eCommandGet.GET_STANDBY_THROUGH);
            if (appMemory.avrRemote.avrModel.audioValiditySupported)
                pendingCommands.add(eCommandGet.GET_AUDIO_VALIDITY);
            if (appMemory.avrRemote.avrModel.operationModeSupported)
                pendingCommands.add(eCommandGet.GET_OPERATION_MODE);
            break;

        case 1:
            if (appMemory.avrRemote.avrModel.zone2Supported && appMemory.avrRemote.avrModel.zone2VolumeControl)
            {
                pendingCommands.add(eCommandGet.GET_MUTE_ZONE2);
                pendingCommands.add(eCommandGet.GET_VOLUME_ZONE2);
            }
            break;

        case 2:
            if (appMemory.avrRemote.avrModel.zone3Supported && appMemory.avrRemote.avrModel.zone3VolumeControl)
            {
                pendingCommands.add(eCommandGet.GET_MUTE_ZONE3);
                pendingCommands.add(eCommandGet.GET_VOLUME_ZONE3);
            }
            break;

        default:
            break;
        }
        // A new round has begun, so requestSyncIfNeeded stays idle until this round drains.
        refreshPending = false;
        connectionManager.getTargetFunction();
    }

    /**
     * Runs only after a full round and only for devices not operable in standby. When every zone
     * is off it switches communication to state 1 and posts TurnOnDialogRunnable; zones the
     * device lacks count as off.
     */
    final void requestSyncIfNeeded()
    {
        if (!refreshPending || appMemory.avrRemote.avrModel.networkPower)
            return;
        boolean allOff = false;
        boolean aflag[] = new boolean[4];
        aflag[0] = true;
        if (appMemory.avrRemote.status.power != 0)
            aflag[0] = false;
        aflag[1] = true;
        if (appMemory.avrRemote.avrModel.zone2Supported && appMemory.avrRemote.status.zone2Power != 0)
            aflag[1] = false;
        aflag[2] = true;
        if (appMemory.avrRemote.avrModel.zone3Supported && appMemory.avrRemote.status.zone3Power != 0)
            aflag[2] = false;
        aflag[3] = true;
        if (appMemory.avrRemote.avrModel.zone4Supported && appMemory.avrRemote.status.zone4Power != 0)
            aflag[3] = false;
        // Scans for the first zone that is on; reaching k == 4 means all four flags are true.
        int k = 0;
        do
        {
            if (k >= 4)
            {
                allOff = true;
                break;
            }
            if (!aflag[k])
                break;
            k++;
        } while (true);
        if (allOff)
        {
            // Ends connections with argument 1; the dialog is posted to the handler, so it appears
            // after this callback returns.
            communication.endConnections(1);
            handler.post(new TurnOnDialogRunnable(this));
        }
    }

    /**
     * Sends mute 1 or 0 for the selected zone; mode 3 and unknown modes send nothing.
     */
    static void sendMute(ControlActivity activity, boolean on)
    {
        int value = 0;
        if (on)
            value = 1;
        switch (activity.appMemory.appSettings.mode)
        {
        case 0:
            activity.connectionManager.setMute(value);
            break;

        case 1:
            activity.connectionManager.setZone2Mute(value);
            break;

        case 2:
            activity.connectionManager.setZone3Mute(value);
            break;

        default:
            break;
        }
    }

    /**
     * Places the pop-over under its trigger image and shows it. The arrow is centered on the
     * image's bottom edge and the content sits below the arrow, kept inside the central 90% of
     * mPopUp. Example: a popup 1000 wide gives bounds 50 to 950; with arrowX 700 and content 300
     * wide, 700 + 300 = 1000 exceeds 950, so the content's left margin becomes 650. Widths and
     * positions are read, so the views must already be laid out.
     */
    static void showPopOver(ControlActivity activity)
    {
        int arrowX = activity.mControlPopOverImage.getLeft() + activity.mControlPopOverImage.getWidth() / 2;
        int arrowY = activity.mControlPopOverImage.getTop() + activity.mControlPopOverImage.getHeight();
        int areaWidth = (int)(activity.mPopUp.getWidth() * 0.9);
        int areaLeft = (activity.mPopUp.getWidth() - areaWidth) / 2;
        int areaRight = areaLeft + areaWidth;
        int width = activity.mPopOverContent.getWidth();
        View view = activity.findViewById(R.id.ImagePopOverUpArrow);
        int height = view.getHeight();
        int left = arrowX + width;
        if (left > areaRight)
            left = areaRight - width;
        // The left clamp is applied last, so it wins when the content is wider than the area.
        int contentLeft = left < areaLeft ? areaLeft : left;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)activity.mPopOverContent.getLayoutParams();
        layoutParams.setMargins(contentLeft, arrowY + height, 0, 0);
        activity.mPopOverContent.setLayoutParams(layoutParams);
        ViewGroup.MarginLayoutParams arrowParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
        arrowParams.setMargins(arrowX - view.getWidth() / 2, arrowY, 0, 0);
        view.setLayoutParams(arrowParams);
        activity.mPopUp.setVisibility(View.VISIBLE);
    }

    /**
     * These static entry points turn a button into a screen code for openScreen.
     */
    static void openInputSelect(ControlActivity activity)
    {
        activity.openScreen(7);
    }

    static void openListeningMode(ControlActivity activity)
    {
        activity.openScreen(9);
    }

    static void openToneBalance(ControlActivity activity)
    {
        activity.openScreen(14);
    }

    /**
     * Sets pending transition 3, then starts the activity for the screen code. Code 3 calls
     * navigateAndFinish for StackRootActivity before navigateTo for PortalActivity; codes not
     * listed only set the transition.
     */
    final void openScreen(int screen)
    {
        setPendingTransition(3);
        switch (screen)
        {
        default:
            return;

        case 4:
            navigateTo(BdpPlayKeyActivity.class);
            return;

        case 5:
            navigateTo(BdpCursorKeyActivity.class);
            return;

        case 3:
            navigateAndFinish(StackRootActivity.class);
            navigateTo(PortalActivity.class);
            return;

        case 9:
            navigateTo(ListeningModeActivity.class);
            return;

        case 7:
            navigateTo(InputSelectActivity.class);
            return;

        case 10:
            navigateTo(VideoModeActivity.class);
            return;

        case 14:
            navigateTo(ToneBalanceActivity.class);
            return;

        case 1:
            navigateTo(SettingActivity.class);
            return;

        case 15:
            navigateTo(StatusActivity.class);
            break;
        }
    }

    /**
     * Adds the zone's mute, volume and optional requests without duplicating entries already
     * queued; a null queue is ignored. Called when the target zone's power shows on, so a zone
     * switched on mid-round still gets its volume fetched. A drained queue first gets the power
     * answer as its head, so the dispatch that follows sends the newly queued requests.
     */
    private void queueZoneCommands(int k, eCommandGet answered)
    {
        if (pendingCommands == null)
            return;
        if (pendingCommands.size() == 0)
            pendingCommands.add(answered);
        // Zone 2 and 3 requests are added only when that zone has volume control; values of k
        // other than 0 to 2 add nothing.
        switch (k)
        {
        case 0:
            if (!pendingCommands.contains(eCommandGet.GET_MUTE_MAIN))
                pendingCommands.add(eCommandGet.GET_MUTE_MAIN);
            if (!pendingCommands.contains(eCommandGet.GET_VOLUME_MAIN))
                pendingCommands.add(eCommandGet.GET_VOLUME_MAIN);
            if (!pendingCommands.contains(eCommandGet.GET_STANDBY_THROUGH) && appMemory.avrRemote.avrModel.standbyThroughSupported)
                pendingCommands.add(eCommandGet.GET_STANDBY_THROUGH);
            if (!pendingCommands.contains(eCommandGet.GET_OPERATION_MODE) && appMemory.avrRemote.avrModel.operationModeSupported)
                pendingCommands.add(eCommandGet.GET_OPERATION_MODE);
            if (!pendingCommands.contains(eCommandGet.GET_AUDIO_VALIDITY) && appMemory.avrRemote.avrModel.audioValiditySupported)
            {
                pendingCommands.add(eCommandGet.GET_AUDIO_VALIDITY);
                return;
            }
            break;

        case 1:
            if (appMemory.avrRemote.avrModel.zone2VolumeControl)
            {
                if (!pendingCommands.contains(eCommandGet.GET_MUTE_ZONE2))
                    pendingCommands.add(eCommandGet.GET_MUTE_ZONE2);
                if (!pendingCommands.contains(eCommandGet.GET_VOLUME_ZONE2))
                    pendingCommands.add(eCommandGet.GET_VOLUME_ZONE2);
                return;
            }
            break;

        case 2:
            if (appMemory.avrRemote.avrModel.zone3VolumeControl)
            {
                if (!pendingCommands.contains(eCommandGet.GET_MUTE_ZONE3))
                    pendingCommands.add(eCommandGet.GET_MUTE_ZONE3);
                if (!pendingCommands.contains(eCommandGet.GET_VOLUME_ZONE3))
                {
                    pendingCommands.add(eCommandGet.GET_VOLUME_ZONE3);
                    return;
                }
            }
            break;

        default:
            break;
        }
    }

    static void openVideoMode(ControlActivity activity)
    {
        activity.openScreen(10);
    }

    static void openStatus(ControlActivity activity)
    {
        activity.openScreen(15);
    }

    /**
     * bdpControlType 1 opens the cursor-key screen; any other value opens the play-key screen.
     */
    static void openBdpControl(ControlActivity activity)
    {
        if (1 == activity.appMemory.appSettings.bdpControlType)
            activity.openScreen(5);
        else
            activity.openScreen(4);
    }

    /**
     * Shows the turn-on message as dialog id 0 unless a dialog is already showing; onClick handles
     * id 0 by opening the portal.
     */
    static void showTurnOnDialog(ControlActivity activity)
    {
        if (activity.dialogManager.getDialog() == null || !activity.dialogManager.getDialog().isShowing())
            activity.dialogManager.showOneButtonDialog(0, null, activity.getString(R.string.turn_on_device),
                    activity.getString(R.string.ok));
    }

    /**
     * Answer to GET_POWER_MAIN. The screen refresh and the zone queuing apply only when the main
     * zone is selected, but dispatchNextCommand runs for every zone. The all-off check comes after
     * dispatch, so it sees refreshPending set by the last answer of a round.
     */
    @Override
    protected final void onPowerChanged()
    {
        if (appMemory.appSettings.mode == 0)
        {
            refreshMainZone();
            if (1 == appMemory.avrRemote.status.power)
                queueZoneCommands(0, eCommandGet.GET_POWER_MAIN);
        }
        dispatchNextCommand(eCommandGet.GET_POWER_MAIN);
        requestSyncIfNeeded();
    }

    /**
     * Answer to GET_MUTE_MAIN; mute state is redrawn only for the main zone.
     */
    @Override
    protected final void onMuteChanged()
    {
        if (appMemory.appSettings.mode == 0)
            updateMuteCheck();
        dispatchNextCommand(eCommandGet.GET_MUTE_MAIN);
    }

    /**
     * Answer to GET_VOLUME_MAIN; the arc is redrawn only when the main zone is selected.
     */
    @Override
    protected final void onVolumeChanged()
    {
        if (appMemory.appSettings.mode == 0)
            updateVolumeArc();
        dispatchNextCommand(eCommandGet.GET_VOLUME_MAIN);
    }

    /**
     * For the main zone, audio validity is fetched again: appended once to a running round so it
     * is sent in turn, or requested at once when no round is running. This callback does not
     * advance the queue itself.
     */
    @Override
    protected final void onListeningModeChanged()
    {
        if (appMemory.appSettings.mode == 0)
            if (pendingCommands.size() > 0)
            {
                if (!pendingCommands.contains(eCommandGet.GET_AUDIO_VALIDITY))
                    pendingCommands.add(eCommandGet.GET_AUDIO_VALIDITY);
            } else
            {
                connectionManager.getAudioParamProhibitionInfo();
            }
    }

    /**
     * Answer to GET_AUDIO_VALIDITY; the full control update runs whatever zone is selected, with
     * viewsBound as its only guard.
     */
    @Override
    protected final void onProhibitionUpdated()
    {
        updateControls();
        dispatchNextCommand(eCommandGet.GET_AUDIO_VALIDITY);
    }

    /**
     * Setup that precedes any resume: layout, handler and queue must exist before
     * onTransitionResumed calls onForeground.
     */
    @Override
    protected final void onTransitionCreated()
    {
        setContainerLayout(R.layout.layout_control);
        handler = new Handler();
        pendingCommands = new ArrayList();
        muteOnColor = getResources().getColor(R.color.control_volume_light_muteon);
        muteOffColor = getResources().getColor(R.color.control_volume_light_muteoff);
        lastZoneMode = appMemory.appSettings.mode;
    }

    /**
     * Binds every view and attaches the listeners and scalable layouts, then sets viewsBound
     * before onForeground, so the refresh and the status round it starts are not skipped.
     */
    @Override
    protected final void onTransitionResumed()
    {
        mVolumeText = (TextView)findViewById(R.id.TextNowVolume);
        mPowerCheck = (CheckBox)findViewById(R.id.CheckBoxPower);
        mMuteCheck = (CheckBox)findViewById(R.id.CheckBoxMute);
        mVolumeLayout = findViewById(R.id.LayoutVolume);
        mVolumeArcView = (ArcView)findViewById(R.id.volume_bg_arc);
        mVolumeArcView.setupView();
        mVolumeArcView.setupArc();
        mVolumeArcView.setupLight();
        mVolumeLightImage = findViewById(R.id.ImageViewControlVolumeLight);
        mVolumeMinImage = findViewById(R.id.ImageViewControlVolumeMinLabel);
        mVolumeMaxImage = findViewById(R.id.ImageViewControlVolumeMaxLabel);
        mVolumeRotateView = (RotateImageView)findViewById(R.id.volume_rotate);
        mPopOverContent = findViewById(R.id.LayoutControlPopOverContent);
        mInputSelectButton = mPopOverContent.findViewById(R.id.ButtonInputSelect);
        mListeningModeButton = mPopOverContent.findViewById(R.id.ButtonListeningMode);
        mToneBalanceButton = mPopOverContent.findViewById(R.id.ButtonToneBalance);
        mVideoModeButton = mPopOverContent.findViewById(R.id.ButtonVideoMode);
        mStatusButton = mPopOverContent.findViewById(R.id.ButtonStatus);
        mInputSelectText = (TextView)mPopOverContent.findViewById(R.id.TextInputSelect);
        mListeningModeText = (TextView)mPopOverContent.findViewById(R.id.TextListeningMode);
        mToneBalanceText = (TextView)mPopOverContent.findViewById(R.id.TextToneBalance);
        mVideoModeText = (TextView)mPopOverContent.findViewById(R.id.TextVideoMode);
        mStatusText = (TextView)mPopOverContent.findViewById(R.id.TextStatus);
        mInputSelectCell = mPopOverContent.findViewById(R.id.LayoutInputSelectCell);
        mListeningModeCell = mPopOverContent.findViewById(R.id.LayoutListeningModeCell);
        mToneBalanceCell = mPopOverContent.findViewById(R.id.LayoutToneBalanceCell);
        mVideoModeCell = mPopOverContent.findViewById(R.id.LayoutVideoModeCell);
        mStatusCell = mPopOverContent.findViewById(R.id.LayoutStatusCell);
        mBdpControlButton = findViewById(R.id.ButtonBdpControl);
        mControlPopOverImage = findViewById(R.id.ImageCallPopOverButton);
        mControlPopOverButton = findViewById(R.id.ButtonCallPopOver);
        mPopUp = findViewById(R.id.PopOver);
        mPowerCheck.setOnCheckedChangeListener(powerCheckListener);
        mMuteCheck.setOnCheckedChangeListener(muteCheckListener);
        mVolumeLayout.setOnTouchListener(dialTouchListener);
        mInputSelectButton.setOnClickListener(clickListener);
        mListeningModeButton.setOnClickListener(clickListener);
        mToneBalanceButton.setOnClickListener(clickListener);
        mVideoModeButton.setOnClickListener(clickListener);
        mStatusButton.setOnClickListener(clickListener);
        mBdpControlButton.setOnClickListener(clickListener);
        mControlPopOverButton.setOnClickListener(clickListener);
        mPopUp.setOnClickListener(clickListener);
        // A failed cast or a missing view throws and is caught for that id alone, so the remaining
        // ids are still processed.
        int ids[] = scalableLayoutIds;
        if (ids != null)
        {
            for (int k = 0; k < ids.length; k++)
                try
                {
                    ((ScalableLayout)findViewById(ids[k])).attach();
                }
                catch (Exception _ex)
                {
                    // views that are not ScalableLayouts are skipped
                }
        }
        // The arc and rotate views are hidden on pause and shown again here.
        mVolumeArcView.setVisibility(View.VISIBLE);
        mVolumeRotateView.setVisibility(View.VISIBLE);
        viewsBound = true;
        appMemory.selectedIndex = 6;
        onForeground();
    }

    /**
     * Undoes onTransitionResumed: hides the pop-over, clears viewsBound, detaches layouts and
     * listeners, and drops every view reference. Answers that arrive afterwards still advance the
     * queue but skip all view updates.
     */
    @Override
    protected final void onTransitionPaused()
    {
        mPopUp.setVisibility(View.INVISIBLE);
        viewsBound = false;
        mVolumeRotateView.setVisibility(View.INVISIBLE);
        mVolumeArcView.setVisibility(View.INVISIBLE);
        int ids[] = scalableLayoutIds;
        if (ids != null)
        {
            for (int k = 0; k < ids.length; k++)
                try
                {
                    ((ScalableLayout)findViewById(ids[k])).detach();
                }
                catch (Exception _ex)
                {
                    // views that are not ScalableLayouts are skipped
                }
        }
        mPowerCheck.setOnCheckedChangeListener(null);
        mMuteCheck.setOnCheckedChangeListener(null);
        mVolumeRotateView.setOnTouchListener(null);
        mInputSelectButton.setOnClickListener(null);
        mListeningModeButton.setOnClickListener(null);
        mBdpControlButton.setOnClickListener(null);
        mVideoModeButton.setOnClickListener(null);
        mStatusButton.setOnClickListener(null);
        mToneBalanceButton.setOnClickListener(null);
        mControlPopOverButton.setOnClickListener(null);
        mPopUp.setOnClickListener(null);
        mVolumeText = null;
        mPowerCheck = null;
        mMuteCheck = null;
        mVolumeLayout = null;
        mVolumeArcView = null;
        mVolumeLightImage = null;
        mVolumeMinImage = null;
        mVolumeMaxImage = null;
        mVolumeRotateView = null;
        mPopOverContent = null;
        mInputSelectButton = null;
        mListeningModeButton = null;
        mToneBalanceButton = null;
        mVideoModeButton = null;
        mStatusButton = null;
        mInputSelectText = null;
        mListeningModeText = null;
        mToneBalanceText = null;
        mVideoModeText = null;
        mStatusText = null;
        mInputSelectCell = null;
        mListeningModeCell = null;
        mToneBalanceCell = null;
        mVideoModeCell = null;
        mStatusCell = null;
        mBdpControlButton = null;
        mControlPopOverImage = null;
        mControlPopOverButton = null;
        mPopUp = null;
    }

    /**
     * Marks GET_POWER_ZONE2 answered; same pattern as onPowerChanged, for zone 2.
     */
    @Override
    protected final void onZone2PowerChanged()
    {
        if (1 == appMemory.appSettings.mode)
        {
            refreshMainZone();
            if (1 == appMemory.avrRemote.status.zone2Power)
                queueZoneCommands(1, eCommandGet.GET_POWER_ZONE2);
        }
        dispatchNextCommand(eCommandGet.GET_POWER_ZONE2);
        requestSyncIfNeeded();
    }

    /**
     * Answer to GET_MUTE_ZONE2; mute state is redrawn only when zone 2 (mode 1) is selected.
     */
    @Override
    protected final void onZone2MuteChanged()
    {
        if (1 == appMemory.appSettings.mode)
            updateMuteCheck();
        dispatchNextCommand(eCommandGet.GET_MUTE_ZONE2);
    }

    /**
     * Answer to GET_VOLUME_ZONE2; the arc is redrawn only when zone 2 is selected.
     */
    @Override
    protected final void onZone2VolumeChanged()
    {
        if (1 == appMemory.appSettings.mode)
            updateVolumeArc();
        dispatchNextCommand(eCommandGet.GET_VOLUME_ZONE2);
    }

    /**
     * Marks GET_POWER_ZONE3 answered; same pattern as onPowerChanged, for zone 3.
     */
    @Override
    protected final void onZone3PowerChanged()
    {
        if (2 == appMemory.appSettings.mode)
        {
            refreshMainZone();
            if (1 == appMemory.avrRemote.status.zone3Power)
                queueZoneCommands(2, eCommandGet.GET_POWER_ZONE3);
        }
        dispatchNextCommand(eCommandGet.GET_POWER_ZONE3);
        requestSyncIfNeeded();
    }

    /**
     * Answer to GET_MUTE_ZONE3; mute state is redrawn only when zone 3 (mode 2) is selected.
     */
    @Override
    protected final void onZone3MuteChanged()
    {
        if (2 == appMemory.appSettings.mode)
            updateMuteCheck();
        dispatchNextCommand(eCommandGet.GET_MUTE_ZONE3);
    }

    /**
     * Answer to GET_VOLUME_ZONE3; the arc is redrawn only when zone 3 is selected.
     */
    @Override
    protected final void onZone3VolumeChanged()
    {
        if (2 == appMemory.appSettings.mode)
            updateVolumeArc();
        dispatchNextCommand(eCommandGet.GET_VOLUME_ZONE3);
    }

    /**
     * Answer to GET_POWER_ZONE4; zone 4 has no mute or volume requests, so nothing more is queued.
     */
    @Override
    protected final void onZone4PowerChanged()
    {
        if (3 == appMemory.appSettings.mode)
            refreshMainZone();
        dispatchNextCommand(eCommandGet.GET_POWER_ZONE4);
        requestSyncIfNeeded();
    }

    /**
     * After waking, a new status round starts only when the app is active and the views are bound.
     */
    @Override
    protected final void onSleepOff()
    {
        super.onSleepOff();
        if (Common.eAppStatus.APL_STATUS_ACTIVE != appMemory.appStatus || !viewsBound)
            return;
        requestStatusQuery();
    }

    /**
     * Called at the end of onTransitionResumed. Refreshes the zone label when the selected zone
     * changed, redraws the controls, hides the BDP control button and drops unsent dial steps,
     * then starts a status round when the app is active. lastDirection is kept, so the first new
     * step may trigger a mute query.
     */
    @Override
    protected final void onForeground()
    {
        boolean aflag[];
        if (appMemory.appSettings.mode != lastZoneMode)
        {
            lastZoneMode = appMemory.appSettings.mode;
            super.updateTargetZoneText();
        }
        aflag = appMemory.changedFlags;
        if (viewsBound)
        {
            updateControls();
            if (viewsBound)
                mBdpControlButton.setVisibility(View.GONE);
            volumeSending = false;
            dialDirection = 0;
            pendingSteps = 0;
        }
        if (Common.eAppStatus.APL_STATUS_ACTIVE != appMemory.appStatus || !viewsBound)
            return;
        requestStatusQuery();
    }

    /**
     * Advances the queue past GET_TARGET_INFO, so a round with target info at its head goes on to
     * main power.
     */
    @Override
    protected final void onDialogDismissed()
    {
        dispatchNextCommand(eCommandGet.GET_TARGET_INFO);
    }

    /**
     * The top-bar buttons open the portal or the settings. Otherwise, while a dialog with id 0 or
     * above is showing, a click dismisses it, and id 0 (the turn-on dialog) also sets
     * portalRequested and opens the portal. Any other click goes to the superclass.
     */
    @Override
    public void onClick(View view)
    {
        if (view == findViewById(R.id.BtnTopBarLeft))
            openScreen(3);
        else
        if (view == findViewById(R.id.BtnTopBarRight))
            openScreen(1);
        else
        if (dialogManager.getDialog() != null && dialogManager.getDialog().isShowing() && dialogManager.getDialogId() >= 0)
        {
            int dialogId = dialogManager.getDialogId();
            dialogManager.dismiss();
            switch (dialogId)
            {
            default:
                return;

            case 0:
                appMemory.portalRequested = true;
                openScreen(3);
                return;
            }
        } else
        {
            super.onClick(view);
            return;
        }
    }

    /**
     * Cancels the pending dial and volume runnables so none runs after destruction, and drops the
     * queue so that later answers are ignored by dispatchNextCommand.
     */
    @Override
    public void onDestroy()
    {
        if (handler != null)
        {
            handler.removeCallbacks(dialResetRunnable);
            handler.removeCallbacks(volumeRepeater);
        }
        handler = null;
        if (pendingCommands != null)
            pendingCommands.clear();
        pendingCommands = null;
        super.onDestroy();
    }

    /**
     * Back, menu and search are consumed when they reach the dialog manager's dialog, so they
     * cannot close it; other keys and other dialogs go to the superclass.
     */
    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyevent)
    {
        if (dialogInterface == dialogManager.getDialog())
            switch (keyCode)
            {
            default:
                return super.onKey(dialogInterface, keyCode, keyevent);

            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU:
            case KeyEvent.KEYCODE_SEARCH:
                return true;
            }
        else
            return super.onKey(dialogInterface, keyCode, keyevent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyevent)
    {
        return super.onKeyDown(keyCode, keyevent);
    }

    /**
     * Answer to GET_OPERATION_MODE; for the main zone the controls are redrawn, since video mode
     * availability depends on this value.
     */
    @Override
    protected final void onOperationModeUpdated()
    {
        if (appMemory.appSettings.mode == 0)
            updateControls();
        dispatchNextCommand(eCommandGet.GET_OPERATION_MODE);
    }

    /**
     * Answer to GET_STANDBY_THROUGH; for the main zone the tabs and controls are redrawn, because
     * the standby-through input decides whether input select stays enabled while power is off.
     */
    @Override
    protected final void onStandbyThroughUpdated()
    {
        if (appMemory.appSettings.mode == 0)
        {
            super.updateTabs();
            updateControls();
        }
        dispatchNextCommand(eCommandGet.GET_STANDBY_THROUGH);
    }
}
