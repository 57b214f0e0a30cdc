/*
 * Runs a playback-key screen with nine play buttons and three quick buttons. Each PlayButton
 * bundles a view id, two drawables and an action object. The buttons are bound on every resume and
 * unbound on pause, but their touch listeners are attached only at the end of a timed reveal that
 * handleMessage drives through handler on the first resume. A press message sends the active
 * button's command, starts its effect and queues an end message 300 ms later. Back-key handling,
 * the back-to-input layout and openScreen follow the same rules as the cursor-key screen, which
 * openScreen(5) switches to.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.bdp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

import jp.selvedex.avsoft.android.icontrolav.activity.StackRootActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.TransitionBarActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.input.InputSelectActivity;
import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;
import jp.selvedex.avsoft.android.icontrolav2013.R;

public class BdpPlayKeyActivity extends TransitionBarActivity
    implements Handler.Callback {

    /**
     * Positions in playButtons, in the same order as the array entries below.
     */
    private final int idxSkipPrv = 0;
    private final int idxStop = 1;
    private final int idxSkipFwd = 2;
    private final int idxPrv = 3;
    private final int idxPlay = 4;
    private final int idxFwd = 5;
    private final int idxReplay = 6;
    private final int idxPause = 7;
    private final int idxSkipSearch = 8;

    /**
     * The button whose command a press message sends and whose effect it starts and ends;
     * handleMessage ignores press messages while this is null.
     */
    PlayButton activePlayButton = null;
    private final int fadeMs = 400;
    private final int holdMs = 350;
    private final int stepDelayMs = 200;
    /**
     * Message what codes read by handleMessage.
     */
    private final int msgRevealStep = 0;
    private final int msgPress = 1;
    private final int msgPressEnd = 2;
    Handler handler;
    /**
     * Next reveal group to show, from 0 to 4; reaching groupCount (5) ends the reveal and resets
     * this to 0.
     */
    private int sequenceStep = 0;
    private final int groupZero = 0;
    private final int groupOne = 1;
    private final int groupTwo = 2;
    private final int groupThree = 3;
    private final int groupFour = 4;
    private final int groupCount = 5;
    private PlayButton[] playButtons = new PlayButton[] {
        new PlayButton(this, R.id.bdpPlaySkipPrv,
            R.drawable.avr13_32k_ip_bd_2055, R.drawable.avr13_32k_ip_bd_2067,
            new SkipPrevAction(this)),
        new PlayButton(this, R.id.bdpPlayStop,
            R.drawable.avr13_32k_ip_bd_2056, R.drawable.avr13_32k_ip_bd_2068,
            new StopAction(this)),
        new PlayButton(this, R.id.bdpPlaySkipFwd,
            R.drawable.avr13_32k_ip_bd_2057, R.drawable.avr13_32k_ip_bd_2069,
            new SkipFwdAction(this)),
        new PlayButton(this, R.id.bdpPlayPrv,
            R.drawable.avr13_32k_ip_bd_2058, R.drawable.avr13_32k_ip_bd_2070,
            new ScanRevAction(this)),
        new PlayButton(this, R.id.bdpPlayPlay,
            R.drawable.avr13_32k_ip_bd_2059, R.drawable.avr13_32k_ip_bd_2071,
            new PlayAction(this)),
        new PlayButton(this, R.id.bdpPlayFwd,
            R.drawable.avr13_32k_ip_bd_2060, R.drawable.avr13_32k_ip_bd_2072,
            new ScanFwdAction(this)),
        new PlayButton(this, R.id.bdpPlayReplay,
            R.drawable.avr13_32k_ip_bd_2061, R.drawable.avr13_32k_ip_bd_2073,
            new ReplayAction(this)),
        new PlayButton(this, R.id.bdpPlayPause,
            R.drawable.avr13_32k_ip_bd_2062, R.drawable.avr13_32k_ip_bd_2074,
            new PauseAction(this)),
        new PlayButton(this, R.id.bdpPlaySkipSearch,
            R.drawable.avr13_32k_ip_bd_2063, R.drawable.avr13_32k_ip_bd_2075,
            new SkipSearchAction(this))
    };
    /**
     * Each id's position in this array becomes its view's tag in onTransitionResumed.
     */
    private final int[] quickButtonIds = new int[] {
        R.id.ButtonAudio, R.id.ButtonSubTitle, R.id.ButtonDisplay
    };
    private View topButtonsLayout;
    private View powerButton;
    RadioGroup modeRadioGroup;
    private View backInputSelectLayout;
    private View backInputSelectButton;
    private View[] quickButtons;
    /**
     * firstRun limits the reveal to the first resume after onCreate. playReady is true from the
     * start of that reveal until the touch listeners are attached. playActive is set when a press
     * sends a command and cleared by releasePlayActive.
     */
    private boolean firstRun = true;
    boolean playReady = true;
    boolean playActive = false;

    private RadioGroup.OnCheckedChangeListener modeCheckListener =
        new PlayModeChangeListener(this);

    View.OnClickListener quickClickListener = new QuickButtonClickListener(this);

    static void switchToCursorKey(BdpPlayKeyActivity activity) {
        activity.openScreen(5);
    }

    static void releasePlayActive(BdpPlayKeyActivity activity) {
        activity.playActive = false;
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean consumed = false;

        // what 0 is one reveal step. Steps 0 to 4 each show a group and queue the next step 200 ms
        // later. Step 5 (groupCount) ends the wave. Resume queues step 0 at 200 ms, so touches are
        // attached about 1200 ms after the screen resumes.
        if (msg.what == msgRevealStep) {
            // Final step: removes any leftover reveal messages and only now makes each PlayButton
            // the touch listener of its own view, so touches reach PlayButton only after all nine
            // buttons are shown.
            if (sequenceStep >= groupCount) {
                sequenceStep = groupZero;
                handler.removeMessages(msgRevealStep);

                for (int i = 0; i < this.playButtons.length; ++i) {
                    this.playButtons[i].view.
                        setOnTouchListener(this.playButtons[i]);
                }
                playReady = false;

                consumed = true;
            } else {
                // Each group holds the indexes whose i / 3 + i % 3 equals the step; for example,
                // step 2 shows 2, 4 and 6, and step 4 shows only 8.
                switch (sequenceStep) {
                case groupZero:
                    this.playButtons[idxSkipPrv].setAppeared(true);
                    break;
                case groupOne:
                    this.playButtons[idxStop].setAppeared(true);
                    this.playButtons[idxPrv].setAppeared(true);
                    break;
                case groupTwo:
                    this.playButtons[idxSkipFwd].setAppeared(true);
                    this.playButtons[idxPlay].setAppeared(true);
                    this.playButtons[idxReplay].setAppeared(true);
                    break;
                case groupThree:
                    this.playButtons[idxFwd].setAppeared(true);
                    this.playButtons[idxPause].setAppeared(true);
                    break;
                case groupFour:
                    this.playButtons[idxSkipSearch].setAppeared(true);
                    break;
                default:
                    break;
                }
                // The step advances before the next message is queued, so after group four the
                // next message sees 5 and finishes.
                sequenceStep++;

                handler.sendMessageDelayed(
                    handler.obtainMessage(msgRevealStep), stepDelayMs);

                consumed = true;
            }
        } else if (msg.what == msgPress) {
            // Sends the command first, then starts the press effect and queues its end 300 ms
            // later.
            if (this.activePlayButton != null) {
                this.playActive = true;
                this.activePlayButton.command.send();
                this.activePlayButton.startPressEffect();
                handler.sendMessageDelayed(
                    handler.obtainMessage(msgPressEnd), 300L);
            }
            consumed = true;
        } else if (msg.what == msgPressEnd) {
            // Ends the effect of whichever button is active when this message arrives.
            if (this.activePlayButton != null) {
                this.activePlayButton.endPressEffect();
            }
            consumed = true;
        }

        return consumed;
    }

    @Override
    public void onClick(View btn) {
        if (btn == backInputSelectButton) {
            openScreen(7);
        } else {
            super.onClick(btn);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContainerLayout(R.layout.layout_bdp_play_key);
        // The handler uses this activity as its callback, so every message it delivers reaches
        // handleMessage on the thread that ran onCreate.
        handler = new Handler(this);
        firstRun = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = true;
        // Back goes to input selection when memory category 0 is valid; otherwise it sets
        // pendingSave and returns to StackRootActivity. Other keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (MemoryManager.getInstance().isCategoryValid(0)) {
                openScreen(7);
            } else {
                MemoryManager.getInstance().pendingSave = true;
                navigateAndFinish(StackRootActivity.class);
            }
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Index 4 and control type 0 mark this screen; BdpCursorKeyActivity writes 5 and 1.
        MemoryManager.getInstance().selectedIndex = 4;
        MemoryManager.getInstance().appSettings.bdpControlType = 0;
    }

    @Override
    protected final String getTabTitle() {
        return "BDP CONTROL";
    }

    @Override
    protected final void onTransitionCreated() {
    }

    @Override
    protected final void onTransitionResumed() {
        topButtonsLayout = findViewById(R.id.LayoutTopButtons);
        powerButton = findViewById(R.id.ButtonBdpPower);
        modeRadioGroup =
            (RadioGroup) findViewById(R.id.RadioGroupBdpControl);
        // Checked while no change listener is attached, so this does not reach modeCheckListener.
        modeRadioGroup.check(R.id.RadioButtonBdpPlayKey);

        backInputSelectLayout =
            findViewById(R.id.LayoutBackInputSelect);
        backInputSelectButton =
            findViewById(R.id.ButtonBackInputSelect);

        quickButtons = new View[quickButtonIds.length];
        for (int i = 0; i < quickButtonIds.length; ++i) {
            quickButtons[i] = findViewById(quickButtonIds[i]);
            // The Integer tag is the button's index in quickButtonIds.
            quickButtons[i].setTag(Integer.valueOf(i));
        }

        modeRadioGroup.setOnCheckedChangeListener(modeCheckListener);
        powerButton.setOnClickListener(new PowerClickListener(this));
        powerButton.setOnLongClickListener(new PowerLongClickListener(this));

        for (int i = 0; i < quickButtonIds.length; ++i) {
            quickButtons[i].setOnTouchListener(
                new QuickButtonTouchListener(this, this, topButtonsLayout, quickButtonIds[i]));
            quickButtons[i].setOnClickListener(quickClickListener);
        }

        backInputSelectButton.setOnClickListener(this);

        // Bound on every resume, while the reveal below runs only when firstRun is true.
        for (int i = 0; i < this.playButtons.length; ++i) {
            this.playButtons[i].bind();
        }

        // First resume only: marks playReady and queues reveal step 0 after 200 ms.
        if (firstRun == true) {
            playReady = true;
            handler.sendMessageDelayed(
                handler.obtainMessage(msgRevealStep), 200);
            firstRun = false;
        }

        if (MemoryManager.getInstance().isCategoryValid(0)) {
            backInputSelectLayout.setVisibility(View.VISIBLE);
        } else {
            backInputSelectLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected final void onTransitionPaused() {
        // Unbinds the play buttons and detaches every listener before the view references are
        // dropped; the next onTransitionResumed looks them up again.
        for (int i = 0; i < this.playButtons.length; ++i) {
            this.playButtons[i].unbind();
        }

        modeRadioGroup.setOnCheckedChangeListener(null);
        powerButton.setOnClickListener(null);
        powerButton.setOnLongClickListener(null);

        for (int i = 0; i < quickButtons.length; ++i) {
            quickButtons[i].setOnTouchListener(null);
            quickButtons[i].setOnClickListener(null);
        }

        backInputSelectButton.setOnClickListener(null);

        topButtonsLayout = null;
        powerButton = null;
        modeRadioGroup = null;
        backInputSelectLayout = null;
        backInputSelectButton = null;

        if (quickButtons != null) {
            for (int i = 0; i < quickButtons.length; ++i) {
                quickButtons[i] = null;
            }
            quickButtons = null;
        }
    }

    final void openScreen(int screen) {
        // Transition 3 is set on every call and replaced by -2 when switching to the cursor-key
        // screen; codes other than 5 and 7 do not navigate.
        setPendingTransition(3);
        switch (screen) {
            case 5:
                setPendingTransition(-2);
                navigateAndFinish(BdpCursorKeyActivity.class);
                break;
            case 7:
                navigateAndFinish(InputSelectActivity.class);
                break;
            default:
                break;
        }
    }
}
