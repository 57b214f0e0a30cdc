/*
 * Drives a receiver control screen with three tabs, of which switchView builds one at a time:
 * dialog emphasis (center level), bass emphasis (subwoofer level) and a nine-band finger EQ.
 * Status comes in through a queue of GetCommand values that is sent head first. The receiver
 * callbacks (onPowerChanged, onChannelLevelsChanged, onFingerEqUpdated) remove the answered
 * command and send the next one. An empty queue sets m_isGetAllFinished and leads to
 * refreshEmphasis, which brings the view in line with the received status. On the dialog and bass
 * tabs, leaving hold starts an accelerometer listener and timer whose tilt readings become balance
 * levels, and the bass tab also runs a periodic angle timer for the glass crash view. The
 * lifecycle fixes the order: onTransitionCreated builds the queue and view thread,
 * onTransitionResumed binds views, sets m_bOnCreated and calls onForeground, and
 * onTransitionPaused disposes the view and clears the view fields.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.emphasis;

import android.content.Context;
import android.content.DialogInterface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.selvedex.avsoft.android.icontrolav.activity.TransitionBarActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.portal.PortalActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.setting.SettingActivity;
import jp.selvedex.avsoft.android.icontrolav.common.AppLog;
import jp.selvedex.avsoft.android.icontrolav.common.Common;
import jp.selvedex.avsoft.android.icontrolav.common.RepeatingTimer;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.BalanceStatus;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.FingerEqStatus;
import jp.selvedex.avsoft.android.icontrolav2013.R;

public class EmphasisActivity extends TransitionBarActivity {
    private static final String Tag = "Emphasis";
    /**
     * Tab numbers are the values stored in appSettings.emphasisGroup, and they index
     * TopRadioButtonIdTable and the per-tab flag arrays.
     */
    private static final int TabNoDialog = 0;
    private static final int TabNoBass = 1;
    private static final int TabNoFingerEQ = 2;
    private static final int TabNoMax = 3;
    private static final int DialogIndex = 0;
    /**
     * Delay in milliseconds before m_holdTimeoutTask runs after a tap turns tilt on.
     */
    private static final int HoldOnDelayTime = 1000;
    /**
     * Length in milliseconds of the hold layout fade.
     */
    private static final int anime_duration = 300;
    private static final int sensorDelayTime = 83;
    /**
     * Levels run from -12 to 12 in 0.5 steps, which gives indexes 0 to 48; for example 0.0 is
     * index 24.
     */
    private static final float cLevelMin = -12.0f;
    private static final float cLevelMax = 12f;
    private static final float cLevelStep = 0.5f;
    private static final int cLevelMaxIndex = 48;
    private static final int cLevelLimitIndex = cLevelMaxIndex + 1;
    private static final int CENTER_LEVEL = 0;
    private static final int SWOOFER_LEVEL = 1;
    /**
     * Index 0 is shown while hold is on, index 1 while tilt is active.
     */
    private static final String[] HoldButtonText = {"HOLD", "TILT"};
    /**
     * These are passed to markPendingRefresh as tab numbers: PowerIndex and DialogIndex (0) flag
     * the dialog tab, and FingerEqIndex (2) flags the finger EQ tab.
     */
    private static final int PowerIndex = 0;
    private static final int BalanceIndex = 1;
    private static final int FingerEqIndex = 2;
    private static final int TabIndexNull = 3;
    /**
     * Radio button ids in tab order; selectTab maps a checked id back to its position.
     */
    private static final int[] TopRadioButtonIdTable = { R.id.RadioButtonDialog, R.id.RadioButtonBass, R.id.RadioButtonFingerEQ };
    /**
     * Per-tab flags indexed by m_currentTab; each array has four entries, so TabIndexNull (3) is a
     * valid index. This one marks dialog and bass as the tabs with the hold/tilt control and
     * tap-to-toggle.
     */
    private static final boolean[] bHideItemData = { true, true, false, false };
    /**
     * Only the bass tab runs the angle timer and feeds the glass crash view.
     */
    static final boolean[] bSensorItemData = { false, true, false, false };
    /**
     * Only the finger EQ tab shows the load and save buttons.
     */
    private static final boolean[] bMemoryItemData = { false, false, true, false };
    /**
     * Tabs that markPendingRefresh may flag: dialog and finger EQ.
     */
    private static final boolean[] bGetItemData = { true, false, true, false };
    /**
     * Stays false in this class, so showBalanceDialog goes straight to refreshEmphasis, and
     * onForeground sets the hold bit of the dialog or bass tab.
     */
    private boolean m_bBalanceSupport = false;
    /**
     * While true, the finger EQ radio button is hidden and onForeground moves a finger EQ
     * selection to the dialog tab; while false, both follow the model's fingerEqSupported flag.
     */
    private boolean m_bFingerEQSupport = true;
    private ViewGroup m_emphasisLayout;
    private ViewGroup m_FingerEQLayout;
    View m_holdLayout;
    private View m_holdButton;
    private TextView m_holdText;
    private View m_memoryLayout;
    private View m_loadButton;
    private View m_saveButton;
    private View m_resetButton;
    private View m_glassCrashView;
    private View m_loadingLayout;
    private RadioGroup m_tabRadioGroup;
    private RadioButton m_FingerEQButton;
    private ImageView m_FingerEQBorder;
    /**
     * The built view of the current tab; the matching typed field below holds the same view, and
     * resetView clears that field.
     */
    EmphasisViewBase m_emphasisView;
    EmphasisViewDialog m_emphasisViewDialog;
    EmphasisViewBass m_emphasisViewBass;
    private EmphasisViewFingerEQ m_emphasisViewFingerEQ;
    private SensorManager m_sensorManager;    
    /**
     * Nine view positions (0 to 24), one per band from 63 Hz to 16 kHz, used as scratch by both
     * applyFingerEq and buildFingerEqStatus.
     */
    private int m_fingerEQValues[];
    /**
     * Background thread whose looper every emphasis view is given; its looper is quit in
     * onDestroy.
     */
    private HandlerThread m_handlerThread;
    Handler m_handler;

    /**
     * Never changed here, so the power-off check in onPowerChanged only depends on it staying above
     * zero.
     */
    private int m_getCommandCount = 1;
    /**
     * Pending status requests; the head is the one in flight and stays queued until its answer
     * arrives.
     */
    private ArrayList<GetCommand> m_getCommandList = null;
    /**
     * True once the queue has drained; it decides whether later requests restart the whole fetch
     * or are sent directly.
     */
    private boolean m_isGetAllFinished = false;
    /**
     * Set at creation and before opening settings, so the next resume flags intros and shows
     * loading.
     */
    private boolean m_isResume = false;
    /**
     * True between view binding in onTransitionResumed and onTransitionPaused; UI methods return
     * early while it is false because the view fields are null.
     */
    boolean m_bOnCreated = false;
    /**
     * Marks that a tab was just selected or resumed; refreshEmphasis uses it to choose between
     * resending the stored level and clearing it, then resets it.
     */
    private boolean m_bSelectTab = false;
    /**
     * TabIndexNull while no tab view is built.
     */
    int m_currentTab = TabIndexNull;
    /**
     * Gives the tilt as a level index; refreshEmphasis and reset also set its index, so tilting
     * starts from the shown level.
     */
    final SensorListener m_sensorListener = new SensorListener();
    /**
     * Created on each resume and released on pause.
     */
    GlassCrashView m_glassCrash = null;
   
    /**
     * Glass crash position saved across a pause; -1 means nothing saved.
     */
    private int m_glassX = -1;
    private int m_glassY = -1;
    private final Runnable m_sensorTask = new SensorTask(this);
    private RepeatingTimer m_sensorTimer = new RepeatingTimer(sensorDelayTime, m_sensorTask);    
    private final Runnable m_getAnglePeriodicTask = new BalanceTask(this);
    /**
     * Tracks whether the angle timer was actually started, which can differ from the last request.
     */
    private boolean m_isAngleTimerRunning = false;
    private RepeatingTimer m_getAnglePeriodicTimer = new RepeatingTimer(sensorDelayTime, m_getAnglePeriodicTask);
    private final Runnable m_holdTimeoutTask = new HoldTimeoutTask(this);
    private final EmphasisViewListener m_emphasisViewListener = new ViewChangeListener(this);
    private final EqCallback m_eqCallback = new FingerEqListenerImpl(this);
    private RadioGroup.OnCheckedChangeListener m_onCheckedChangeListener = new RadioCheckListener(this);

    /**
     * Divides the offset from cLevelMin by the step and clamps the result to 0..48. The cast
     * truncates toward zero, so 3.7 gives 31, and -12.3 gives -0.6, which becomes 0.
     */
    private static int levelToIndex(float level) {
        int i = (int)((level - cLevelMin) / cLevelStep);
        if(i < 0) {
            i = 0;
        } else if(i > cLevelMaxIndex) {
            i = cLevelMaxIndex;
        }
        return i;
    }    

    /**
     * Records the level this screen last set for a tab in appMemory.balanceStatus, which
     * refreshEmphasis compares with the receiver's value. The bass tab writes both the bass and
     * subwoofer fields, and other tabs are ignored.
     */
    private void storeTabLevel(int aTabId, float aLevel) {
        switch(aTabId) {
        case TabNoDialog:
            appMemory.balanceStatus.levelEmphasisDialog = aLevel;
            break;
        case TabNoBass:
            appMemory.balanceStatus.levelEmphasisBass = aLevel;
            appMemory.balanceStatus.levelSubWoofer = aLevel;
            break;
        }
    }

    /**
     * Runs when a receiver answer arrives. It drops every copy of the answered command, then
     * either sends the new head or, if the queue is now empty, marks the fetch finished and
     * continues through showBalanceDialog. A missing or empty queue, or a command not in it, is
     * ignored, so a repeated answer advances nothing.
     */
    private void removeCommand(GetCommand aCmd) {
        if(m_getCommandList == null || m_getCommandList.size() == 0) return;
        if(m_getCommandList.contains(aCmd)) {
            // Walks backwards so that removing an entry does not shift the ones still to be
            // checked.
            for(int i = m_getCommandList.size() - 1; i >= 0; i--) {
                if(aCmd == m_getCommandList.get(i)) {
                    m_getCommandList.remove(i);
                }
            }
        } else {
            return;
        }
        if(m_getCommandList.size() != 0) {
            sendNextGetCommand(); 
            return;
        }
        m_isGetAllFinished = true;
        showBalanceDialog();
    }

    // Reads the tilt level from the sensor and sends it as the balance level of the current tab
    void updateSensorLevel() {
        // Turns the listener's index back into a level as index times 0.5 plus -12, clamped to
        // -12..12. Index 30 gives 3.0, and index 50 gives 13.0, which is clamped to 12. The view
        // receives the raw index.
        float aLevel = cLevelMin;
        m_sensorListener.update();
        int aLevelIndex = m_sensorListener.getLevelIndex();
        BalanceStatus aStatus = appMemory.avrRemote.status.balanceStatus.customCopy();
        float aLevelWork = aLevelIndex * cLevelStep + cLevelMin;
        if(!(aLevelWork < cLevelMin)) {
            if(aLevelWork > cLevelMax) {
                aLevel = cLevelMax;
            } else {
                aLevel = aLevelWork;
            }
        }
        switch(m_currentTab) {
        case TabNoDialog:
            m_emphasisViewDialog.setLevelIndex(aLevelIndex);
            aStatus.levelCenter = aLevel;
            break;
        case TabNoBass:
            m_emphasisViewBass.setLevelIndex(aLevelIndex);
            aStatus.levelSubWoofer = aLevel;
            break;
        }
        // Stores the level, so a later refreshEmphasis sees the receiver's value as matching and
        // keeps it.
        storeTabLevel(m_currentTab, aLevel);
        sendBalanceStatus(aStatus);
    }

    private void sendBalanceStatus(BalanceStatus aStatus) {
        connectionManager.setBalance(aStatus);
    }

    private void sendFingerEqStatus(FingerEqStatus aStatus) {
        connectionManager.setFingerEq(aStatus);
    }

    /**
     * Only the bass tab passes the listener's index to the glass crash view.
     */
    void updateGlassCrash() {
        if(bSensorItemData[m_currentTab]) {
            m_glassCrash.setLevel(m_sensorListener.getLevelIndex());
        }
    }

    /**
     * Turns the nine band levels into view positions: each level is divided by 0.5, truncated,
     * clamped to -12..12 steps and flipped to 12 minus the steps, which gives 0 to 24. For example
     * +3.0 gives position 6, 0.0 gives 12, -6.0 gives 24, and +7.0 clamps to 12 steps and gives
     * position 0.
     */
    private void applyFingerEq(FingerEqStatus aStatus) {
        for(int i = 0; i < 9; ++i) {
            float l;
            switch(i) {
            case 0: l = aStatus.level_63Hz; break;
            case 1: l = aStatus.level_125Hz; break;
            case 2: l = aStatus.level_250Hz; break;
            case 3: l = aStatus.level_500Hz; break;
            case 4: l = aStatus.level_1kHz; break;
            case 5: l = aStatus.level_2kHz; break;
            case 6: l = aStatus.level_4kHz; break;
            case 7: l = aStatus.level_8kHz; break;
            case 8: l = aStatus.level_16kHz; break;
            default: l = 0.0f; break;
            }
            l /= cLevelStep;
            int evl = (int)l;
            if(evl > cLevelMax) {
                evl = (int)cLevelMax;
            } else if(evl < cLevelMin) {
                evl = (int)cLevelMin;
            }
            m_fingerEQValues[i] = -(evl - (int)cLevelMax);
        }
        // Needs the finger EQ view built and the array allocated in onTransitionCreated.
        m_emphasisViewFingerEQ.setLevels(m_fingerEQValues);
    }

    /**
     * Leaves the screen with the same pending transition value that inflateTransitionBar sets.
     */
    private void closeScreen() {
        setPendingTransition(3);
        finish();
        applyTransitionAndReset();
    }

    /**
     * Puts the screen into its waiting state (progress shown, glass crash cleared, view disabled,
     * hold layout hidden) until refreshEmphasis enables the view again.
     */
    final void showLoading() {
        if(!m_bOnCreated) return;
        m_loadingLayout.setVisibility(View.VISIBLE);
        m_glassCrash.reset();
        if(m_emphasisView != null) {
            m_emphasisView.setEnabled(false);
        }
        m_holdLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Syncs the tab radio group with appSettings.emphasisGroup; a value outside 0..2 clears the
     * check and dims every button.
     */
    final void updateRadioButtons() {
        if(!m_bOnCreated) return;
        if(!m_bFingerEQSupport) {
            if(appMemory.avrRemote.avrModel.fingerEqSupported) {
                m_FingerEQButton.setVisibility(View.VISIBLE);
                m_FingerEQBorder.setVisibility(View.VISIBLE);
            } else {
                m_FingerEQButton.setVisibility(View.GONE);
                m_FingerEQBorder.setVisibility(View.GONE);
            }
        } else {
            m_FingerEQButton.setVisibility(View.GONE);
            m_FingerEQBorder.setVisibility(View.GONE);
        }
        boolean bEnable;
        int tabIndex = appMemory.appSettings.emphasisGroup;
        int rbIndex;
        switch(tabIndex) {
        case TabNoDialog: bEnable = true; rbIndex = TopRadioButtonIdTable[TabNoDialog]; break;
        case TabNoBass: bEnable = true; rbIndex = TopRadioButtonIdTable[TabNoBass]; break;
        case TabNoFingerEQ: bEnable = true; rbIndex = TopRadioButtonIdTable[TabNoFingerEQ]; break;
        default: bEnable = false; rbIndex = 0; break;
        }
        // The listener is detached while checking, so setting the button from code does not run
        // selectTab again; RadioGroup.check reports changes to its listener.
        m_tabRadioGroup.setOnCheckedChangeListener(null);
        if(bEnable) {
            m_tabRadioGroup.check(rbIndex);
            highlightRadioButton(m_tabRadioGroup, TopRadioButtonIdTable, rbIndex);
        } else {
            m_tabRadioGroup.clearCheck();                        
            dimRadioButtons(m_tabRadioGroup, TopRadioButtonIdTable);
        }
        m_tabRadioGroup.setOnCheckedChangeListener(m_onCheckedChangeListener);
    }
    
    /**
     * Builds the view for appSettings.emphasisGroup only when it differs from m_currentTab. Before
     * the old view is disposed, its sensor, angle timer and listener are stopped. A group outside
     * 0..2 builds no view and leaves m_currentTab at TabIndexNull. The new view stays disabled
     * until refreshEmphasis enables it.
     */
    final void switchView() {
        if(!m_bOnCreated) return;
        int tabTag;
        ViewGroup layoutParent;
        switch(appMemory.appSettings.emphasisGroup) {
        case TabNoDialog: layoutParent = m_emphasisLayout; tabTag = TabNoDialog; break;
        case TabNoBass: layoutParent = m_emphasisLayout; tabTag = TabNoBass; break;
        case TabNoFingerEQ: layoutParent = m_FingerEQLayout; tabTag = TabNoFingerEQ; break;
        default: layoutParent = null; tabTag = TabIndexNull; break;
        }
        if(tabTag == m_currentTab) return;
        hideItemNameSensor(false);  
        setAngleTimerActive(false);
        if(m_emphasisView != null) {
            m_emphasisView.setListener((EmphasisViewListener)null);
            m_emphasisView.stop();
            m_emphasisView.dispose();
            m_emphasisView = null;
            // Drops the outgoing tab's typed reference; m_currentTab is set again just below.
            resetView();
        }
        m_emphasisLayout.setVisibility(View.INVISIBLE);
        m_FingerEQLayout.setVisibility(View.INVISIBLE);
        m_emphasisLayout.removeAllViews();
        m_FingerEQLayout.removeAllViews();
        m_currentTab = tabTag;
        switch(m_currentTab) {
        case TabNoDialog:
            m_emphasisViewDialog = new EmphasisViewDialog(this);
            m_emphasisView = m_emphasisViewDialog;
            break;
        case TabNoBass:
            m_emphasisViewBass = new EmphasisViewBass(this);
            m_emphasisView = m_emphasisViewBass;
            break;
        case TabNoFingerEQ:
            m_emphasisViewFingerEQ = new EmphasisViewFingerEQ(this);
            m_emphasisViewFingerEQ.setEqCallback(m_eqCallback);
            m_emphasisView = m_emphasisViewFingerEQ;
            break;
        }
        if(m_emphasisView != null) {
            m_emphasisView.setEnabled(false);
            // Every view runs its work on the shared handler thread's looper.
            m_emphasisView.setLooper(m_handlerThread.getLooper());
            m_emphasisView.start();
            layoutParent.addView(m_emphasisView);
            layoutParent.setVisibility(View.VISIBLE);
        }
        // Flags other tabs' intros to play when they are next shown. Entering dialog or bass flags
        // finger EQ, entering bass also clears the dialog flag, and entering finger EQ flags the
        // dialog tab through PowerIndex (0).
        switch(m_currentTab) {
        case TabNoDialog:
            markPendingRefresh(FingerEqIndex);
            break;
        case TabNoBass:
            m_bPendingRefresh[DialogIndex] = false;
            markPendingRefresh(FingerEqIndex);
            break;
        case TabNoFingerEQ:
            markPendingRefresh(PowerIndex);
            // Entering finger EQ counts as a fresh selection for the next refreshEmphasis.
            m_bSelectTab = true;
            break;            
        }
        // Tapping the layout toggles hold only on dialog and bass; onClick handles the tap.
        if(bHideItemData[m_currentTab]) {
            m_emphasisLayout.setOnClickListener(this);
        } else {
            m_emphasisLayout.setOnClickListener(null);
        }
        if(bMemoryItemData[m_currentTab]) {
            m_memoryLayout.setVisibility(View.VISIBLE);
        } else {
            m_memoryLayout.setVisibility(View.INVISIBLE);
        }        
    }

    /**
     * Shows the hold state on dialog and bass. With the bit clear, the button reads TILT and the
     * accelerometer runs; with the bit set, the sensor stops and HOLD shows. Other tabs stop the
     * sensor and hide the control.
     */
    final void updateHoldButton() {
        if(!m_bOnCreated) return;
        if(bHideItemData[m_currentTab]) {
            if(!isHoldOn()) {
                m_holdButton.getBackground().setLevel(1);
                m_holdText.setText(HoldButtonText[1]);
                hideItemNameSensor(true);             
            } else {
                hideItemNameSensor(false);        
                m_holdButton.getBackground().setLevel(0);
                m_holdText.setText(HoldButtonText[0]);
                m_holdLayout.setVisibility(View.VISIBLE);
            }
        } else {
            hideItemNameSensor(false);        
            m_holdLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Removes the listener before cancelling, so cancelling the fade does not notify
     * HoldFadeListener.
     */
    private void cancelHoldAnimation() {
        if(!m_bOnCreated) return;
        Animation anim = m_holdLayout.getAnimation();
        if(anim != null) {
            anim.setAnimationListener(null);
            anim.cancel();
            anim.reset();
        }
        m_holdLayout.setAnimation(null);
        m_holdLayout.clearAnimation();
    }

    /**
     * Restarts the fetch with GET_POWER first and then the current tab's status request, and sends
     * the head. On TabIndexNull only GET_POWER is queued.
     */
    final void queueInitialCommands() {
        m_getCommandList.clear();
        m_getCommandList.add(GetCommand.GET_POWER);
        switch(m_currentTab){
        case TabNoDialog:
        case TabNoBass:
            m_getCommandList.add(GetCommand.GET_BALANCE);
            break;
        case TabNoFingerEQ:
            m_getCommandList.add(GetCommand.GET_FINGER_EQ);
            break;
        }
        m_isGetAllFinished = false;
        sendNextGetCommand();
    }

    /**
     * Sends only the head and leaves it queued; removeCommand takes it out when the answer arrives
     * and sends the next. An empty queue sends nothing.
     */
    private void sendNextGetCommand() {
        if(m_getCommandList.size() > 0) {
            GetCommand cmd = m_getCommandList.get(0);
            switch(cmd) {
            case GET_POWER:
                connectionManager.getPower();
                break;
            case GET_BALANCE:
                connectionManager.getBalance();
                break;
            case GET_FINGER_EQ:
                connectionManager.getFingerEq();
                break;
            default:
                AppLog.error(Tag, "Illegal Command");
                break;
            }
        }
    }
    
    /**
     * Goes straight to refreshEmphasis unless balance support is on, the tab is dialog or bass,
     * and a tab was just selected. In that case it blocks the view and asks the user to lay the
     * device flat, and the answer comes back in onClick as dialog 0.
     */
    private void showBalanceDialog() {
        if(!m_bBalanceSupport || !bHideItemData[m_currentTab] || !m_bSelectTab) {
            refreshEmphasis();
            return;
        }        
        // A dialog that is already open is left in place, so prompts are not stacked.
        if(dialogManager.getDialog() != null && dialogManager.getDialog().isShowing()) return;
        m_loadingLayout.setVisibility(View.VISIBLE);
        m_holdLayout.setVisibility(View.INVISIBLE);
        if(m_emphasisView != null) {
            m_emphasisView.setEnabled(false);
        }
        hideItemNameSensor(false);  
        dialogManager.showTwoButtonDialog(0, new StringBuilder(String.valueOf(getString(R.string.balance_device_horizontally))).append("\n").toString(), null, "CANCEL", "START");
    }
    
    /**
     * Hides the progress indicator, brings the current tab's view in line with the received
     * status, then enables the view. For finger EQ it applies the receiver's band levels.
     */
    private void refreshEmphasis() {
        m_loadingLayout.setVisibility(View.INVISIBLE);
        switch(m_currentTab){
        case TabNoDialog:
        case TabNoBass:
            BalanceStatus aStatus = appMemory.avrRemote.status.balanceStatus.customCopy();
            // ClearValue index: 1 for the dialog tab's center level and 2 for the bass tab's
            // subwoofer level, as the reset button uses them.
            int clearIndex = 1;
            boolean isInRange = false;
            switch(m_currentTab)
            {
            case TabNoDialog:
                // The receiver's value counts only if it lies in -12..12 and equals the level this
                // screen stored. For example, stored 2.5 and received 2.5 match; received 4.0 does
                // not.
                if(cLevelMin <= appMemory.avrRemote.status.balanceStatus.levelCenter && appMemory.avrRemote.status.balanceStatus.levelCenter <= cLevelMax
                        && appMemory.avrRemote.status.balanceStatus.levelCenter == appMemory.balanceStatus.levelEmphasisDialog) {
                    isInRange = true;
                }
                break;
            case TabNoBass:
                if(cLevelMin <= appMemory.avrRemote.status.balanceStatus.levelSubWoofer && appMemory.avrRemote.status.balanceStatus.levelSubWoofer <= cLevelMax
                        && appMemory.avrRemote.status.balanceStatus.levelSubWoofer == appMemory.balanceStatus.levelEmphasisBass) {
                    isInRange = true;
                }
                break;
            }

            // On a match, or when no tab was just selected, the stored level is sent again. After
            // a fresh selection with a mismatch, the level is cleared instead.
            if(isInRange || !m_bSelectTab) {
                switch(m_currentTab)
                {
                case TabNoDialog:
                    aStatus.levelCenter = appMemory.balanceStatus.levelEmphasisDialog;
                    break;
                case TabNoBass:
                    aStatus.levelSubWoofer = appMemory.balanceStatus.levelEmphasisBass;
                    break;
                }
            } else if(m_bSelectTab) {
                boolean isClear = true;
                switch(m_currentTab)
                {
                case TabNoDialog:
                    break;
                case TabNoBass:
                    clearIndex = 2; 
                    break;
                default:
                    isClear = false;
                    break;
                }
                if(isClear) {
                    aStatus.ClearValue(clearIndex);
                }
            }
            sendBalanceStatus(aStatus);

            boolean isSetLevel2 = true;
            float aLevelWork = 0.0f;
            switch(m_currentTab){
            case TabNoDialog:
                aLevelWork = aStatus.levelCenter;
                break;
            case TabNoBass:
                aLevelWork = aStatus.levelSubWoofer;
                break;
            default:
                isSetLevel2 = false;
            }
            // Also runs for tabs other than dialog and bass, but storeTabLevel ignores them.
            storeTabLevel(m_currentTab, aLevelWork);
            // The level actually sent becomes an index for both the tilt listener and the view, so
            // tilting resumes from it; 2.5 becomes index 29.
            if(isSetLevel2) {
                int aLevelIndex = levelToIndex(aLevelWork);
                m_sensorListener.setLevelIndex(aLevelIndex);
                switch(m_currentTab) {
                case TabNoDialog:
                    m_emphasisViewDialog.setLevelIndex(aLevelIndex);
                    break;
                case TabNoBass:
                    m_emphasisViewBass.setLevelIndex(aLevelIndex);
                    break;
                }
            }
            // The selection has been handled, so later refreshes keep the stored level.
            m_bSelectTab = false;
            break;
        case TabNoFingerEQ:
            applyFingerEq(appMemory.avrRemote.status.fingerEqStatus);
            break;
        }   
        if(m_emphasisView != null) {
            // A flagged view plays its intro with m_emphasisViewListener attached; otherwise hold
            // and the angle timer are set up at once.
            if(m_bPendingRefresh[m_currentTab]) {
                m_emphasisView.setListener(m_emphasisViewListener);
                m_emphasisView.startIntro(true);
            } else {
                m_emphasisView.setListener((EmphasisViewListener)null);
                updateHoldButton();
                setAngleTimerActive(bSensorItemData[m_currentTab]);
            }
            // The flag is cleared either way, so each flag plays the intro once.
            m_bPendingRefresh[m_currentTab] = false;
            m_emphasisView.setEnabled(true);
        }
    }

    // Tabs whose view plays its intro on the next refresh
    private boolean[] m_bPendingRefresh = { true, false, true, false };
    /**
     * Only indexes below TabNoMax with a true bGetItemData entry are flagged, so the bass tab (1)
     * is never set here.
     */
    private void markPendingRefresh(int aTabId) {
        if(aTabId < TabNoMax && bGetItemData[aTabId]) {
            m_bPendingRefresh[aTabId] = true;
        }
    }

    // Hold state of each tab is kept as a bit in progress.total
    private boolean isHoldOn() {
        // Dialog uses bit 2 and bass uses bit 4 of appSettings.speakerControlMode; other tabs are
        // never on hold. With mode 6 both tabs hold; with 4 only bass holds.
        int rc = -1;
        boolean rt = false;
        switch(m_currentTab){
        case TabNoDialog:
            rc = 2;
            break;
        case TabNoBass:
            rc = 4;
            break;
        }
        if(rc >= 0) {
            rt = (rc & appMemory.appSettings.speakerControlMode) != 0;
        }
        return rt;
    }

    /**
     * Reads the nine positions from the finger EQ view and inverts applyFingerEq: level is
     * -(position - 12) times 0.5, so 6 gives 3.0, 12 gives 0.0 and 24 gives -6.0. level_All is
     * always 0. Needs the finger EQ view built.
     */
    final FingerEqStatus buildFingerEqStatus() {
        FingerEqStatus rt = new FingerEqStatus();
        m_emphasisViewFingerEQ.getLevels(m_fingerEQValues);
        float aFL[] = new float[m_fingerEQValues.length];
        for(int i = 0; i < m_fingerEQValues.length; i++) {
            aFL[i] = -(float)(m_fingerEQValues[i] - (int)cLevelMax) * cLevelStep;
        }
        rt.level_All = 0;
        rt.level_63Hz = aFL[0];
        rt.level_125Hz = aFL[1];
        rt.level_250Hz = aFL[2];
        rt.level_500Hz = aFL[3];
        rt.level_1kHz = aFL[4];
        rt.level_2kHz = aFL[5];
        rt.level_4kHz = aFL[6];
        rt.level_8kHz = aFL[7];
        rt.level_16kHz = aFL[8];
        return rt;
    }

    /**
     * Drops the current tab's typed reference and unhooks the finger EQ callback, then marks that
     * no tab is built, so the next switchView rebuilds even for the same group.
     */
    private void resetView() {
        switch(m_currentTab) {
        case TabNoDialog:
            m_emphasisViewDialog = null;
            break;
        case TabNoBass:
            m_emphasisViewBass = null;
            break;
        case TabNoFingerEQ:
            if(m_emphasisViewFingerEQ != null) {
                m_emphasisViewFingerEQ.setEqCallback((EqCallback)null);
            }
            m_emphasisViewFingerEQ = null;
            break;
        }
        m_currentTab = TabIndexNull;
    }

    /**
     * Fades the hold layout from opaque to transparent over anime_duration, and HoldFadeListener
     * gets the animation events.
     */
    void fadeOutHoldLayout() {
        if(!m_bOnCreated) return;
        AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setAnimationListener(new HoldFadeListener(this));
        anim.setDuration(anime_duration);
        m_holdLayout.startAnimation(anim);
    }

    /**
     * Sets (true) or clears (false) the current tab's hold bit in speakerControlMode, the same
     * bits isHoldOn reads; clearing 4 from 6 leaves 2. On finger EQ or TabIndexNull nothing
     * changes.
     */
    private void showActionBarItems(boolean enable) {
        int rc = -1;
        switch(m_currentTab){
        case TabNoDialog:
            rc = 2;
            break;
        case TabNoBass:
            rc = 4;
            break;
        }
        if(rc >= 0) {
            if(enable) {
                appMemory.appSettings.speakerControlMode |= rc;
            } else {
                rc = ~rc;
                appMemory.appSettings.speakerControlMode &= rc;
            }                    
        }
    }

    /**
     * With true, starts the sensor timer and registers m_sensorListener on the first accelerometer
     * at game rate; without an accelerometer the timer still runs. With false, unregisters the
     * listener, stops the timer and clears its task.
     */
    private void hideItemNameSensor(boolean active) {
        if(active) {
            m_sensorTimer.setTask(m_sensorTask);
            m_sensorTimer.start();
            List<Sensor> sensors = m_sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
            if(sensors.size() > 0) {
                m_sensorManager.registerListener(m_sensorListener, sensors.get(0), SensorManager.SENSOR_DELAY_GAME);
            }
        } else {
            m_sensorManager.unregisterListener(m_sensorListener);
            m_sensorTimer.stop();
            m_sensorTimer.setTask(null);
        }
    }

    /**
     * Acts only when the request differs from m_isAngleTimerRunning. A start is honored only on
     * the bass tab; anywhere else the timer is stopped and the flag stays false, so a later start
     * on bass still takes effect.
     */
    void setAngleTimerActive(boolean active) {
        boolean tmpActive = active;
        if(tmpActive != m_isAngleTimerRunning) {
            if(tmpActive && bSensorItemData[m_currentTab]) {
                m_getAnglePeriodicTimer.setTask(m_getAnglePeriodicTask);
                m_getAnglePeriodicTimer.start();
                tmpActive = true;
            } else {
                m_getAnglePeriodicTimer.stop();
                m_getAnglePeriodicTimer.setTask(null);
                tmpActive = false;
            }
            m_isAngleTimerRunning = tmpActive;
        }
    }

    /**
     * Sends the finger EQ view's current bands to the receiver; needs the finger EQ view built.
     */
    void removeSensorFingerEq() {
        FingerEqStatus aStatus = buildFingerEqStatus();
        sendFingerEqStatus(aStatus);
    }

    /**
     * Tab change from RadioCheckListener: the tab becomes progress.step, its view is built, and its
     * status is asked for as in onForeground.
     */
    final void selectTab(int checkedId) {
        // An id that is not in the table leaves emphasisGroup unchanged.
        for(int i = 0; i < TopRadioButtonIdTable.length; i++) {
            if(TopRadioButtonIdTable[i] == checkedId) {
                appMemory.appSettings.emphasisGroup = i;
            }
        }
        // Set before switchView, so refreshEmphasis treats this as a fresh selection.
        m_bSelectTab = true;
        showLoading();
        updateRadioButtons();
        switchView();
        // Requests are made only while the app is active and views are bound. If the fetch never
        // finished, it restarts; otherwise dialog and bass refresh from the stored state through
        // showBalanceDialog, and finger EQ asks for its bands again.
        if(Common.eAppStatus.APL_STATUS_ACTIVE == appMemory.appStatus && m_bOnCreated) {
            if(!m_isGetAllFinished) {
                queueInitialCommands();
            } else if(bHideItemData[m_currentTab]) {
                showBalanceDialog();
            } else {
                queueCommandForMode(m_currentTab);
            }
        }
    }
    
    /**
     * 1 opens the settings screen, and 3 goes to the portal and finishes this one; other values
     * only set the pending transition.
     */
    private void inflateTransitionBar(int aTabId) {
        setPendingTransition(3);
        switch(aTabId) {
        case 1:
            navigateTo(SettingActivity.class);
            break;
        case 3:
            navigateAndFinish(PortalActivity.class);
            break;
        }
    }
    
    /**
     * Adds the tab's status request only once. While the initial fetch is running, it waits its
     * turn; after the fetch, it is sent at once. TabIndexNull queues nothing.
     */
    private void queueCommandForMode(int aTabId) {
        GetCommand cmd = null;
        switch(aTabId) {
        case TabNoDialog:
        case TabNoBass:
            cmd = GetCommand.GET_BALANCE;
            break;
        case TabNoFingerEQ:
            cmd = GetCommand.GET_FINGER_EQ;
            break;
        }
        if(cmd == null) return;
        if(!m_getCommandList.contains(cmd)) {
            m_getCommandList.add(cmd);            
        }
        if(m_isGetAllFinished) {
            sendNextGetCommand();
        }
    }
    
    /**
     * During the initial fetch, a power-off report asks the receiver to turn on and keeps
     * GET_POWER queued, so the next power report is checked again; power on removes GET_POWER,
     * which sends the next request. After the fetch, a power-off report leaves for the portal.
     */
    @Override
    protected final void onPowerChanged() { 
        byte currentPower = appMemory.avrRemote.status.power;
        if(!m_isGetAllFinished) {
            if(currentPower == 0) {
                connectionManager.setPower(1);
            } else {
                removeCommand(GetCommand.GET_POWER);
                super.updateTabs();    
            }
        } else {
            if(currentPower == 0 && m_getCommandCount > 0) {
                inflateTransitionBar(3); 
            } 
        }
    }

    /**
     * Runs before the first resume. It starts the handler thread whose looper the emphasis views
     * use, and sets m_isResume so the first resume flags intros and shows loading.
     */
    @Override
    protected final void onTransitionCreated() {
        setContainerLayout(R.layout.layout_emphasis);
        m_handlerThread = new HandlerThread("EmphasisView");
        m_handlerThread.start();
        // Bound to the looper of the thread running this method; it carries the hold timeout.
        m_handler = new Handler();
        m_sensorManager = (SensorManager)getSystemService(Context.SENSOR_SERVICE);
        m_getCommandList = new ArrayList<GetCommand>();
        m_isGetAllFinished = false;         
        m_isResume = true;          
        m_currentTab = TabIndexNull;
        m_emphasisView = null;
        m_emphasisViewDialog = null;
        m_emphasisViewBass = null;
        m_emphasisViewFingerEQ = null;
        // Nine slots, one per finger EQ band.
        m_fingerEQValues = new int[9];
        m_glassX = -1;
        m_glassY = -1;
    }

    /**
     * Binds the layout's views each time the screen comes forward and ends with onForeground,
     * which builds the tab view and starts requests.
     */
    @Override
    protected final void onTransitionResumed() {
        appMemory.selectedIndex = 18;
        m_emphasisLayout = (ViewGroup)findViewById(R.id.LayoutEmphasis);
        m_emphasisLayout.setVisibility(View.INVISIBLE);
        m_FingerEQLayout = (ViewGroup)findViewById(R.id.LayoutFingerEQ);
        m_FingerEQLayout.setVisibility(View.INVISIBLE);
        m_holdButton = findViewById(R.id.ImageViewEmphasisHold);
        m_holdText = (TextView)findViewById(R.id.TextViewEmphasisHold);
        m_holdLayout = findViewById(R.id.LayoutEmphasisHold);
        m_memoryLayout = findViewById(R.id.LayoutEmphasisMemory);
        m_loadButton = findViewById(R.id.ButtonLoad);
        m_saveButton = findViewById(R.id.ButtonSave);
        m_resetButton = findViewById(R.id.ImageButtonEmphasisReset);
        m_glassCrashView = findViewById(R.id.ViewGlassCrash);
        m_loadingLayout = findViewById(R.id.LayoutProgressIndicator);
        m_tabRadioGroup = (RadioGroup)findViewById(R.id.RadioGroupEmphasis);
        m_FingerEQButton = (RadioButton)m_tabRadioGroup.findViewById(R.id.RadioButtonFingerEQ);
        m_FingerEQBorder = (ImageView)m_tabRadioGroup.findViewById(R.id.ImageViewBorderFingerEQ);
        dimRadioButtons(m_tabRadioGroup, TopRadioButtonIdTable);
        m_glassCrash = new GlassCrashView(this, m_glassCrashView, new int[] { 40, 45, 48 });
        // Restores the glass crash position saved in onTransitionPaused, if there is one.
        if(m_glassX >= 0 && m_glassY >= 0) {
            m_glassCrash.setPosition(m_glassX, m_glassY);
        }
        m_loadButton.setOnClickListener(this);
        m_saveButton.setOnClickListener(this);
        m_resetButton.setOnClickListener(this);
        m_tabRadioGroup.setOnCheckedChangeListener(m_onCheckedChangeListener);
        // Must be set before showLoading and onForeground, which skip their work while it is
        // false.
        m_bOnCreated = true;
        // After creation or a return from settings, the dialog and finger EQ intros are flagged
        // and loading is shown.
        if(m_isResume) {
            m_isResume = false;
            m_bSelectTab = true;
            markPendingRefresh(DialogIndex);
            markPendingRefresh(FingerEqIndex);
            showLoading();
        }
        if(m_emphasisView != null) {
            m_emphasisView.start();
        }
        onForeground();
    }

    /**
     * Stops everything that acts on views, disposes the tab view and clears the view fields.
     * Setting m_bOnCreated to false makes view methods return early until the next resume.
     */
    @Override
    protected final void onTransitionPaused() {
        // The hold timeout and fade are cancelled first, because both act on m_holdLayout, which
        // is cleared below.
        m_handler.removeCallbacks(m_holdTimeoutTask);    
        cancelHoldAnimation();
        hideItemNameSensor(false);
        setAngleTimerActive(false);
        if(m_emphasisView != null) {
            m_emphasisView.stop();
            m_emphasisView.dispose();
            m_emphasisView = null;
            resetView(); 
        }        
        // The first refresh after resuming counts as a tab selection.
        m_bSelectTab = true; 
        m_bOnCreated = false;
        m_loadButton.setOnClickListener(null);
        m_saveButton.setOnClickListener(null);
        m_resetButton.setOnClickListener(null);
        m_tabRadioGroup.setOnCheckedChangeListener(null);
        m_emphasisLayout = null;
        m_FingerEQLayout = null;
        m_holdButton = null;
        m_holdText = null;
        m_holdLayout = null;
        m_memoryLayout = null;
        m_loadButton = null;
        m_saveButton = null;
        m_resetButton = null;
        m_glassCrashView = null;
        m_loadingLayout = null;
        m_tabRadioGroup = null;
        m_FingerEQButton = null;
        m_FingerEQBorder = null;
        if(m_glassCrash != null) {
            // The position is kept so the next resume can restore it.
            m_glassX = m_glassCrash.getPositionX();
            m_glassY = m_glassCrash.getPositionY();
            m_glassCrash.release();
        }
        m_glassCrash = null;    
    }

    /**
     * A balance answer completes GET_BALANCE only on dialog or bass; on other tabs it is ignored.
     */
    @Override
    protected final void onChannelLevelsChanged() {
        switch(m_currentTab) {
        case TabNoDialog:
        case TabNoBass:
            removeCommand(GetCommand.GET_BALANCE);
            break;
        }
    }

    @Override
    protected final void onFingerEqUpdated() {
        // A finger EQ answer completes GET_FINGER_EQ only on the finger EQ tab.
        if(TabNoFingerEQ == m_currentTab) {
            removeCommand(GetCommand.GET_FINGER_EQ);
        }
    }

    @Override
    protected final void onSleepOff() {
        // After waking, requests status again with the same logic as selectTab and onForeground.
        super.onSleepOff();
        if(Common.eAppStatus.APL_STATUS_ACTIVE == appMemory.appStatus && m_bOnCreated) {
            if(!m_isGetAllFinished) {
                queueInitialCommands();
            } else if(bHideItemData[m_currentTab]) {
                showBalanceDialog();
            } else {
                queueCommandForMode(m_currentTab);
            }
        }
    }

    @Override
    protected final void onForeground() {
        // Fixes the stored group first, so updateRadioButtons and switchView get a tab that can be
        // shown.
        if(!m_bFingerEQSupport) {
            if(TabNoFingerEQ == appMemory.appSettings.emphasisGroup && !appMemory.avrRemote.avrModel.fingerEqSupported) {
                appMemory.appSettings.emphasisGroup = TabNoDialog;  
            }
        } else {
            if(TabNoFingerEQ == appMemory.appSettings.emphasisGroup) {
                appMemory.appSettings.emphasisGroup = TabNoDialog;  
            }
        }
        updateRadioButtons();
        switchView();
        // Sets the hold bit of the dialog or bass tab, so the screen comes forward on hold with
        // tilt off.
        if(!m_bBalanceSupport) {
            showActionBarItems(true);
        }
        if(Common.eAppStatus.APL_STATUS_ACTIVE == appMemory.appStatus && m_bOnCreated) {
            if(!m_isGetAllFinished) {
                queueInitialCommands();
            } else if(bHideItemData[m_currentTab]) {
                showBalanceDialog();
            } else {
                queueCommandForMode(m_currentTab);
            }
        }
    }

    /**
     * Handles the top bar, the hold tap area, load, save and reset, then the buttons of dialog 0;
     * any other click goes to the base class.
     */
    @Override
    public void onClick(View v) {
        if(v == findViewById(R.id.BtnTopBarLeft)) {
            inflateTransitionBar(3);    
            return;
        } else if(v == findViewById(R.id.BtnTopBarRight)) {
            // Clearing the fetch state makes the return from settings start again from GET_POWER,
            // and m_isResume replays the intros.
            m_isGetAllFinished = false;                                  
            m_getCommandList.clear();                   
            m_isResume = true;
            inflateTransitionBar(1); 
            return;
        }
        if(v == m_emphasisLayout) {
            // Toggles the hold bit. A tap while on hold turns tilt on, shows the hold layout and
            // schedules m_holdTimeoutTask; a tap during tilt puts the tab back on hold.
            boolean enable = !isHoldOn();            
            showActionBarItems(enable);
            updateHoldButton();
            m_handler.removeCallbacks(m_holdTimeoutTask);
            cancelHoldAnimation();
            if(!enable) {
                m_holdLayout.setVisibility(View.VISIBLE);
                m_handler.postDelayed(m_holdTimeoutTask, HoldOnDelayTime);
            }
            return;
        }
        if(v == m_loadButton) {
            // Load applies the band levels saved in appMemory.fingerEqStatus to the view and sends
            // them to the receiver.
            if(bMemoryItemData[m_currentTab]) {
                switch(m_currentTab) {
                case TabNoFingerEQ:
                    applyFingerEq(appMemory.fingerEqStatus);
                    m_emphasisViewFingerEQ.updateView();
                    sendFingerEqStatus(appMemory.fingerEqStatus);
                    break;
                default:
                    break;
                }
            }
            return;
        }
        if(v == m_saveButton) {
            // Save stores a copy of the view's bands as the preset that load reads.
            if(bMemoryItemData[m_currentTab]) {
                switch(m_currentTab) {
                case TabNoFingerEQ:
                    FingerEqStatus aStatus = buildFingerEqStatus(); 
                    appMemory.fingerEqStatus = aStatus.customCopy();
                    break;
                default:
                    break;
                }
            }
            return;
        }
        if(v == m_resetButton) {
            // Reset first puts the tab back on hold and cancels any pending hold timeout or fade.
            showActionBarItems(true);
            updateHoldButton();
            m_handler.removeCallbacks(m_holdTimeoutTask);
            cancelHoldAnimation();
            if(bSensorItemData[m_currentTab]) {
                m_glassCrash.reset();
            }
            if(TabNoFingerEQ == m_currentTab) {
                // Finger EQ shows and sends a newly constructed FingerEqStatus.
                FingerEqStatus aStatus = new FingerEqStatus();
                applyFingerEq(aStatus);
                m_emphasisViewFingerEQ.updateView();                
                sendFingerEqStatus(aStatus);
            } else {
                // Dialog and bass clear their value, store 0.0, and move the listener and view to
                // index 24.
                BalanceStatus aStatus = appMemory.avrRemote.status.balanceStatus.customCopy();
                switch(m_currentTab){
                case TabNoDialog:
                    aStatus.ClearValue(1);
                    break;
                case TabNoBass:
                    aStatus.ClearValue(2);
                    break;
                }
                storeTabLevel(m_currentTab, 0.0f);
                sendBalanceStatus(aStatus);
                int aLevelIndex = levelToIndex(0.0f);
                m_sensorListener.setLevelIndex(aLevelIndex);
                switch(m_currentTab) {
                case TabNoDialog:
                    m_emphasisViewDialog.setLevelIndex(aLevelIndex);
                    break;
                case TabNoBass:
                    m_emphasisViewBass.setLevelIndex(aLevelIndex);
                    break;
                }
            }
            return;
        }
        // Only a showing dialog with a non-negative id reaches the code below.
        if(dialogManager.getDialog() == null || !dialogManager.getDialog().isShowing() || dialogManager.getDialogId() < 0) {
            super.onClick(v);
            return;
        }
        int dlg_index = dialogManager.getDialogId();
        boolean bLeftIsClicked = v == dialogManager.getLeftButton();
        // The dialog is dismissed before closeScreen or refreshEmphasis runs.
        dialogManager.dismiss();
        switch(dlg_index) {
        // Dialog 0 is the lay-flat prompt from showBalanceDialog: its left button closes the
        // screen, and the other refreshes.
        case 0:
            if(bLeftIsClicked) {
                closeScreen();
            } else {
                refreshEmphasis();
            }
            return;
        }
    }    

    /**
     * Quits the handler thread's looper, which ends the thread the emphasis views ran on, and
     * drops the queue and other references.
     */
    @Override
    public void onDestroy() {
        m_fingerEQValues = null;
        if(m_getCommandList != null) {
            m_getCommandList.clear();            
        }
        m_getCommandList = null;
        m_sensorManager = null;
        m_handler = null;
        if(m_handlerThread != null) {
            m_handlerThread.getLooper().quit();
        }
        m_handlerThread = null;
        super.onDestroy();
    }
    
    /**
     * While one of this screen's dialogs is showing, Back closes the whole screen and Search is
     * consumed; other keys go to the base class.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if(dialog == dialogManager.getDialog() && dialogManager.getDialog().isShowing()) {
            int dlg_index = dialogManager.getDialogId();
            if(dlg_index >= 0) {
                switch(keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    closeScreen();
                    return true;
                case KeyEvent.KEYCODE_SEARCH:
                    return true;
                }
            }
        }
        return super.onKey(dialog, keyCode, event);
    }
}
