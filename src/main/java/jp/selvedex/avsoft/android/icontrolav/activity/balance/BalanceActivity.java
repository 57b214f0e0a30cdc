/*
 * Screen that sets speaker channel levels by tilting the device: the ball's place on a circle is
 * turned into per-channel levels that are sent to the connected device. On entry it queues three
 * status requests (power, audio status, balance) and sends them one at a time. Each matching
 * status callback drops its entry and sends the next, and when the queue empties the saved ball
 * position is restored and the view enabled. In roll mode two repeating timers run: one feeds
 * accelerometer tilt through TiltFilter into the view, the other turns the position into levels
 * with LevelCalculator and sends them. Hold mode stops the sensor and both timers, and bit 0 of
 * speakerControlMode stores which mode is on.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.balance;

import android.content.DialogInterface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.selvedex.avsoft.android.icontrolav.activity.TransitionBarActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.portal.PortalActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.setting.SettingActivity;
import jp.selvedex.avsoft.android.icontrolav.common.AppLog;
import jp.selvedex.avsoft.android.icontrolav.common.RepeatingTimer;
import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.BalanceStatus;
import jp.selvedex.avsoft.android.icontrolav2013.R;

public class BalanceActivity
extends TransitionBarActivity
{
    /**
     * Status requests sent in this order on entry; pendingCommands holds them, and its head is the
     * one awaiting an answer.
     */
    enum eCommandGet
    {
        GET_POWER,
        GET_AUDIO_STATUS,
        GET_BALANCE
    }

    private View touchLayer;
    private BalanceView balanceView;
    private View holdImage;
    private TextView holdText;
    /**
     * Package-visible because FadeListener and fadeOutHold reach it directly to fade and hide the
     * mode label.
     */
    View holdLayout;
    private View resetView;
    private View progressIndicator;
    private SensorManager sensorManager;
    private final boolean inactive = false;
    private final int stateIdle = 0;
    /**
     * Delay after switching to roll before the mode label starts to fade.
     */
    private final int holdDelayMs = 1000;
    private final int fadeDurationMs = 300;
    /**
     * Period of sensorTimer, so the ball position and the view update about 30 times a second.
     */
    private final int frameIntervalMs = 33;
    /**
     * Period of statusTimer, so levels are sent about 12 times a second (1000 / 83).
     */
    private final int reportIntervalMs = 83;
    private final int ballRadius = 144;
    private final int stateOff = 0;
    private final int stateOn = 1;
    /**
     * Label per mode, indexed by stateOff (hold) and stateOn (roll); the same index is used as the
     * hold image's drawable level.
     */
    private final String[] stateLabels = new String[]{"HOLD", "ROLL"};
    private int stateIndex = 1;
    /**
     * Ordered queue of eCommandGet values; null only before onTransitionCreated and after
     * onDestroy.
     */
    private ArrayList pendingCommands = null;
    /**
     * True once all three requests have been answered; while false the status callbacks drive the
     * queue, afterwards they leave it alone.
     */
    private boolean commandsDone = false;
    /**
     * Set on create and when leaving for settings, so the next resume shows the progress indicator
     * and a disabled view until setup ends.
     */
    private boolean needsRefresh = false;
    /**
     * True between resume and pause; applyLevels, fadeOutHold, refreshHoldState and
     * stopFadeAnimation check it because the view fields are null while paused.
     */
    boolean viewReady = false;
    /**
     * Bound to the looper of the thread that ran onTransitionCreated; used only to delay and
     * cancel fadeTask.
     */
    private Handler handler;
    /**
     * Thread whose looper BalanceView runs its frame tasks on; quit in onDestroy.
     */
    private HandlerThread workerThread = null;
    final TiltFilter tiltSensor = new TiltFilter();
    final LevelCalculator levelCalculator = new LevelCalculator(this);
    /**
     * hideItemName attaches these tasks to their timers on each start and detaches them on each
     * stop.
     */
    private final Runnable sensorTask = new SensorUpdateTask(this);
    private final RepeatingTimer sensorTimer = new RepeatingTimer(frameIntervalMs, sensorTask);
    private final Runnable statusTask = new StatusPushTask(this);
    private final RepeatingTimer statusTimer = new RepeatingTimer(reportIntervalMs, statusTask);
    private Runnable fadeTask = new FadeOutTask(this);

    /**
     * While the startup requests run, a powered-off device is switched on and GET_POWER stays
     * queued; once power is reported on, GET_POWER leaves the queue and the next request goes out.
     * After setup, a power-off report (stateIndex starts at 1) leaves for the portal screen.
     */
    @Override
    protected final void onPowerChanged()
    {
        byte b = appMemory.avrRemote.status.power;
        if (commandsDone == false)
        {
            if (b == 0)
                connectionManager.setPower(1);
            else
            {
                removeCommand(eCommandGet.GET_POWER);
                updateTabs();
            }
        }
        else if (b == 0 && stateIndex > 0)
            inflateTransitionBar(3);
    }

    @Override
    protected final void onTransitionCreated()
    {
        setContainerLayout(R.layout.layout_balance);
        // The worker looper is handed to BalanceView.start on resume, so the thread is started
        // here. handler uses the creating thread's looper.
        workerThread = new HandlerThread("BalanceView");
        workerThread.start();
        handler = new Handler();
        sensorManager = (SensorManager)getSystemService("sensor");
        // A new empty queue with commandsDone false makes the first onForeground send all three
        // requests, and needsRefresh makes the first resume show the loading state.
        pendingCommands = new ArrayList();
        commandsDone = false;
        needsRefresh = true;
    }

    @Override
    protected final void onTransitionResumed()
    {
        // Views are looked up on every resume because onTransitionPaused sets all the view fields
        // to null.
        MemoryManager.getInstance().selectedIndex = 16;
        touchLayer = findViewById(R.id.LayoutTouchScreen);
        balanceView = (BalanceView)findViewById(R.id.BalanceView);
        holdImage = findViewById(R.id.ImageViewBalanceHold);
        holdText = (TextView)findViewById(R.id.TextViewBalanceHold);
        holdLayout = findViewById(R.id.LayoutBalanceHold);
        resetView = findViewById(R.id.ImageButtonBalanceReset);
        progressIndicator = findViewById(R.id.LayoutProgressIndicator);

        touchLayer.setOnClickListener(this);
        resetView.setOnClickListener(this);

        // Set before onForeground so that updateBalanceView, reached from there on later resumes,
        // finds the views usable.
        viewReady = true;
        balanceView.start(workerThread.getLooper());

        if (needsRefresh)
        {
            needsRefresh = false;
            if (viewReady)
            {
                // Loading state: the spinner shows, ColorBaseLayer is hidden because it draws only
                // while the view is enabled, and the mode label is hidden; updateBalanceView
                // undoes the first two.
                progressIndicator.setVisibility(View.VISIBLE);
                balanceView.setEnabled(false);
                holdLayout.setVisibility(View.INVISIBLE);
            }
        }
        onForeground();
    }

    /**
     * Order matters: the fade is cancelled while viewReady is still true and holdLayout still set,
     * since stopFadeAnimation does nothing once viewReady is false. The sensor and both timers
     * stop (inactive is false) before the view stops drawing and the view fields are dropped.
     */
    @Override
    protected final void onTransitionPaused()
    {
        handler.removeCallbacks(fadeTask);
        stopFadeAnimation();
        hideItemName(inactive);
        balanceView.stop();
        viewReady = false;
        touchLayer.setOnClickListener(null);
        resetView.setOnClickListener(null);
        touchLayer = null;
        balanceView = null;
        holdImage = null;
        holdText = null;
        holdLayout = null;
        resetView = null;
        progressIndicator = null;
    }

    /**
     * Answers to GET_BALANCE, and below to GET_AUDIO_STATUS, only advance the queue during setup;
     * removeCommand ignores a type no longer queued.
     */
    @Override
    protected final void onChannelLevelsChanged()
    {
        if (commandsDone == false)
            removeCommand(eCommandGet.GET_BALANCE);
    }

    @Override
    protected final void onAudioStatusChanged()
    {
        if (commandsDone == false)
            removeCommand(eCommandGet.GET_AUDIO_STATUS);
    }

    /**
     * Every return to the foreground sets hold mode. Until setup has finished the queue is rebuilt
     * from scratch and its head sent; after that only the saved position is restored.
     */
    @Override
    protected final void onForeground()
    {
        updateButtonTouch(true);
        if (commandsDone == false)
        {
            pendingCommands.clear();
            pendingCommands.add(eCommandGet.GET_POWER);
            pendingCommands.add(eCommandGet.GET_AUDIO_STATUS);
            pendingCommands.add(eCommandGet.GET_BALANCE);
            commandsDone = false;
            sendNextCommand();
        }
        else
            updateBalanceView();
    }

    @Override
    public void onClick(View view)
    {
        if (view == findViewById(R.id.BtnTopBarLeft)) {
            inflateTransitionBar(3);
        }
        else if (view == findViewById(R.id.BtnTopBarRight)) {
            // Leaving for settings clears the setup state so that on return the three requests are
            // sent again behind the loading state.
            commandsDone = false;
            pendingCommands.clear();
            needsRefresh = true;
            inflateTransitionBar(1);
        }
        else if (view == touchLayer)
        {
            // touchEnabled is the new hold flag, so a tap while in hold gives false and switches
            // to roll; refreshHoldState then starts or stops the sensor and timers to match.
            boolean touchEnabled = !isHoldActive();
            updateButtonTouch(touchEnabled);
            refreshHoldState();
            // A pending or running fade from an earlier tap is cancelled so it cannot hide the
            // label just shown.
            handler.removeCallbacks(fadeTask);
            stopFadeAnimation();
            // Switching to roll shows the label briefly, then fades it out
            if (!touchEnabled)
            {
                holdLayout.setVisibility(View.VISIBLE);
                handler.postDelayed(fadeTask, holdDelayMs);
            }
        }
        else if (view == resetView)
        {
            // Reset forces hold, applies ClearValue(4) to the shared status and sends it, then
            // puts the ball back at the origin with zero offsets.
            updateButtonTouch(true);
            refreshHoldState();
            handler.removeCallbacks(fadeTask);
            stopFadeAnimation();
            appMemory.balanceStatus.ClearValue(4);
            applyStatus(appMemory.balanceStatus);
            tiltSensor.reset(0, 0);
            applyLevels((float)tiltSensor.getMagnitude(), (float)tiltSensor.getAngle(), 0.0F, 0.0F);
        }
        else if (dialogManager.getDialog() != null && dialogManager.getDialog().isShowing() == true && dialogManager.getDialogId() >= 0)
        {
            // For dialog 0 the right button leaves the screen through getSlideDistance; the other
            // button restores the ball from the saved status.
            int index = dialogManager.getDialogId();
            boolean isReceiveData;
            if (view == dialogManager.getRightButton())
                isReceiveData = true;
            else
                isReceiveData = false;
            dialogManager.dismiss();
            switch (index)
            {
            case 0:
                if (isReceiveData == true)
                    getSlideDistance();
                else
                    updateBalanceView();
            default:
            }
        }
        else
            super.onClick(view);
    }

    @Override
    public void onDestroy()
    {
        if (pendingCommands != null)
            pendingCommands.clear();
        pendingCommands = null;
        sensorManager = null;
        if (workerThread != null)
            workerThread.quit();
        workerThread = null;
        handler = null;
        super.onDestroy();
    }

    /**
     * For this activity's own showing dialog, Back (key code 4) leaves the screen like the
     * dialog's right button, Search (84) is consumed by returning true, and other keys go to the
     * superclass.
     */
    @Override
    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyevent)
    {
        boolean flag = true;
        if (dialogManager.getDialog() == dialogInterface && dialogManager.getDialog().isShowing() == flag && dialogManager.getDialogId() >= 0)
        {
            if (i == 4)
            {
                getSlideDistance();
            }
            else if (i != 84)
                flag = super.onKey(dialogInterface, i, keyevent);
        }
        else
            flag = super.onKey(dialogInterface, i, keyevent);
        return flag;
    }

    /**
     * Arguments are magnitude, angle in degrees, and x and y offsets, passed on to
     * BalanceView.setTilt; dropped while paused, when balanceView is null.
     */
    final void applyLevels(float f, float f1, float f2, float f3)
    {
        if (viewReady == true)
            balanceView.setTilt(f, f1, f2, f3);
        return;
    }

    /**
     * Run by sensorTimer every frameIntervalMs: advances the filtered position one step, then
     * hands it to the view.
     */
    static void updateFromSensor(BalanceActivity activity)
    {
        activity.tiltSensor.update();
        activity.applyLevels((float)activity.tiltSensor.getMagnitude(), (float)activity.tiltSensor.getAngle(), (float)activity.tiltSensor.getX(), (float)activity.tiltSensor.getY());
    }

    private void applyStatus(BalanceStatus status)
    {
        connectionManager.setBalance(status);
    }

    /**
     * Run by statusTimer every reportIntervalMs: fills every channel level from the current
     * position into the shared appMemory.balanceStatus and sends it; the position stored with it
     * is what updateBalanceView later restores.
     */
    static void pushBalanceStatus(BalanceActivity activity)
    {
        double x = activity.tiltSensor.getX();
        double y = activity.tiltSensor.getY();

        boolean pos = false;
        // Only with a single surround back speaker (?SSG05 code 1, large, or 4, small) are the
        // surround-back levels taken from the single rear point.
        byte surroundBack = activity.appMemory.avrRemote.status.channelCodes[5];
        if (surroundBack == 1 || surroundBack == 4)
            pos = true;

        activity.levelCalculator.fillStatus(activity.appMemory.balanceStatus, x, y, pos);
        activity.applyStatus(activity.appMemory.balanceStatus);
    }

    /**
     * Posted through fadeTask holdDelayMs after switching to roll: fades the mode label out over
     * 300 ms, and FadeListener hides it when the fade ends.
     */
    static void fadeOutHold(BalanceActivity activity)
    {
        if (activity.viewReady == true)
        {
            AlphaAnimation ta = new AlphaAnimation(1.0F, 0.0F);
            ta.setAnimationListener(new FadeListener(activity));
            ta.setDuration(300L);
            activity.holdLayout.startAnimation(ta);
        }
    }

    /**
     * Leaves this screen: sets pending transition 3 and finishes the activity.
     */
    private void getSlideDistance()
    {
        setPendingTransition(3);
        finish();
        applyTransitionAndReset();
        return;
    }

    /**
     * Walks backwards so removing an entry does not shift those still to check, and removes every
     * copy of the type. If entries remain the new head is sent; if the queue is empty, setup is
     * done and the view is restored. A null or empty queue, or a type not queued, changes nothing,
     * so late or unrequested callbacks have no effect.
     */
    private void removeCommand(eCommandGet b)
    {
        if (pendingCommands != null && pendingCommands.size() != 0)
        {
            if (pendingCommands.contains(b) == true)
            {
                int index = pendingCommands.size() - 1;
                while (index >= 0) {
                    eCommandGet e = (eCommandGet)pendingCommands.get(index);
                    if (b == e)
                        pendingCommands.remove(index);
                    index--;
                }
                if (pendingCommands.size() != 0)
                    sendNextCommand();
                else
                {
                    commandsDone = true;
                    updateBalanceView();
                }
            }
        }
        return;
    }

    /**
     * true starts roll mode: both timers get their tasks back and start, and the listener is
     * registered for the first sensor of type 1 (the accelerometer) at rate 1 (SENSOR_DELAY_GAME);
     * with no such sensor the timers still run but no tilt arrives. false unregisters, stops both
     * timers and detaches their tasks.
     */
    private void hideItemName(boolean flag)
    {
        if (flag == true)
        {
            sensorTimer.setTask(sensorTask);
            statusTimer.setTask(statusTask);
            sensorTimer.start();
            statusTimer.start();
            List list = sensorManager.getSensorList(1);
            if (list.size() > 0)
                sensorManager.registerListener(tiltSensor, (Sensor)list.get(0), 1);
        }
        else
        {
            sensorManager.unregisterListener(tiltSensor);
            sensorTimer.stop();
            statusTimer.stop();
            sensorTimer.setTask(null);
            statusTimer.setTask(null);
        }
        return;
    }


    /**
     * Sends only the head and does not remove it; the matching status callback removes it through
     * removeCommand, which sends the next. An empty queue sends nothing.
     */
    private void sendNextCommand()
    {
        if (pendingCommands.size() > 0)
        {
            eCommandGet b = (eCommandGet)pendingCommands.get(0);
            switch (b)
            {
            case GET_POWER:
                connectionManager.getPower();
                break;
            case GET_AUDIO_STATUS:
                connectionManager.getAudioStatus();
                break;
            case GET_BALANCE:
                connectionManager.getBalance();
                break;
            default:
                AppLog.error("Balance", "Illegal Command");
            }
        }
    }

    /**
     * Called when setup finishes, on later foregrounds and from dialog 0. If any of the eleven
     * levels reported by the device differs from the saved ones, ClearValue(4) is applied to the
     * saved status and it is sent. Then the ball goes to the saved position, the mode is applied
     * and the view enabled, ending the loading state.
     */
    private void updateBalanceView()
    {
        progressIndicator.setVisibility(View.INVISIBLE);
        boolean ret = (appMemory.avrRemote.status.balanceStatus.levelFrontLeft == appMemory.balanceStatus.levelFrontLeft &&
                appMemory.avrRemote.status.balanceStatus.levelFrontRight == appMemory.balanceStatus.levelFrontRight &&
                appMemory.avrRemote.status.balanceStatus.levelCenter == appMemory.balanceStatus.levelCenter &&
                appMemory.avrRemote.status.balanceStatus.levelSurroundLeft == appMemory.balanceStatus.levelSurroundLeft &&
                appMemory.avrRemote.status.balanceStatus.levelSurroundRight == appMemory.balanceStatus.levelSurroundRight &&
                appMemory.avrRemote.status.balanceStatus.levelSurroundBackLeft == appMemory.balanceStatus.levelSurroundBackLeft &&
                appMemory.avrRemote.status.balanceStatus.levelSurroundBackRight == appMemory.balanceStatus.levelSurroundBackRight &&
                appMemory.avrRemote.status.balanceStatus.levelFrontHeightLeft == appMemory.balanceStatus.levelFrontHeightLeft &&
                appMemory.avrRemote.status.balanceStatus.levelFrontHeightRight == appMemory.balanceStatus.levelFrontHeightRight &&
                appMemory.avrRemote.status.balanceStatus.levelFrontWideLeft == appMemory.balanceStatus.levelFrontWideLeft &&
                appMemory.avrRemote.status.balanceStatus.levelFrontWideRight == appMemory.balanceStatus.levelFrontWideRight) ? true : false;

        if (ret == false)
        {
            appMemory.balanceStatus.ClearValue(4);
            applyStatus(appMemory.balanceStatus);
        }
        
        // reset clears the smoothing so the ball starts at rest on the saved position.
        tiltSensor.reset(appMemory.balanceStatus.positionX, appMemory.balanceStatus.positionY);
        applyLevels((float)tiltSensor.getMagnitude(), (float)tiltSensor.getAngle(), (float)tiltSensor.getX(), (float)tiltSensor.getY());
        refreshHoldState();
        balanceView.setEnabled(true);
        return;
    }

    /**
     * Bit 0 of appSettings.speakerControlMode means hold; &= -2 clears only that bit.
     */
    private void updateButtonTouch(boolean isHold)
    {
        // Called with true on every foreground and on reset, so both leave the screen in hold.
        if(isHold == true) {
            appMemory.appSettings.speakerControlMode |= 1;
        } else
            appMemory.appSettings.speakerControlMode &= -2;
        return;
    }

    private boolean isHoldActive()
    {
        if ((1 & appMemory.appSettings.speakerControlMode) != 0)
            return true;
        return false;
    }

    /**
     * Shows the mode held in bit 0: roll shows the play ball and ROLL, then starts the sensor and
     * timers; hold stops them first, then shows the pause ball and HOLD and keeps the label
     * visible. Does nothing while paused.
     */
    private void refreshHoldState()
    {
        if (viewReady == true)
        {
            if (isHoldActive() == false)
            {
                holdImage.getBackground().setLevel(stateOn);
                holdText.setText(stateLabels[stateOn]);
                balanceView.showPlayState();
                hideItemName(true);
            }
            else
            {
                hideItemName(false);
                balanceView.showPauseState();
                holdImage.getBackground().setLevel(stateOff);
                holdText.setText(stateLabels[stateOff]);
                holdLayout.setVisibility(View.VISIBLE);
            }
        }
        return;
    }

    private void stopFadeAnimation()
    {
        if (viewReady == true)
        {
            Animation a = holdLayout.getAnimation();
            if (a != null)
            {
                // The listener is removed before cancelling so FadeListener does not hide the
                // label for a fade that was cut short.
                a.setAnimationListener(null);
                a.cancel();
                a.reset();
            }
            holdLayout.setAnimation(null);
            holdLayout.clearAnimation();
        }
        return;
    }

    /**
     * 1 opens settings, 3 goes to the portal and finishes this screen; other values only set the
     * pending transition.
     */
    private void inflateTransitionBar(int i)
    {
        setPendingTransition(3);
        switch (i) {
        case 1:
            navigateTo(SettingActivity.class);
            break;
        case 3:
            this.navigateAndFinish(PortalActivity.class);
            break;
        default:
            break;
        }
    }
}
