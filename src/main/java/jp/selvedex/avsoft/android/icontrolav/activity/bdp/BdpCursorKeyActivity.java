/*
 * Drives a remote-control screen that turns touches into cursor commands (up, down, left, right,
 * enter) and menu commands (exit, home, pop-up menu, return, top menu), all sent through
 * CommandManager. Views are looked up and their listeners attached in onTransitionResumed, then
 * detached and dropped in onTransitionPaused, so the view fields are only non-null between those
 * two calls. Cursor touches go through showCursorEffect, which shows one effect view, maps it to
 * selectedCommand and calls sendSelectedCommand. A menu button needs initPressed before
 * startPressedAnim, because the fade that startPressedAnim runs is only created in initPressed.
 * The static helpers take the activity as an argument and change its flags or its screen.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.bdp;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.RadioGroup;

import jp.selvedex.avsoft.android.icontrolav.activity.StackRootActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.TransitionBarActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.input.InputSelectActivity;
import jp.selvedex.avsoft.android.icontrolav.communication.CommandManager;
import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;
import jp.selvedex.avsoft.android.icontrolav2013.R;

public class BdpCursorKeyActivity extends TransitionBarActivity
    implements Animation.AnimationListener {

    private final int innerRadius = 15;
    private final int outerRadius = 30;
    /**
     * One MenuLight per light image, pairing its view id with its animation resource;
     * onTransitionResumed starts all five once per created activity.
     */
    private MenuLight[] menuLights = new MenuLight[] {
        new MenuLight(this, R.id.ImageViewMenuLightToTop, R.anim.bdp_menu_light_top_anim),
        new MenuLight(this, R.id.ImageViewMenuLightToLeft, R.anim.bdp_menu_light_left_anim),
        new MenuLight(this, R.id.ImageViewMenuLightToBottom, R.anim.bdp_menu_light_bottom_anim),
        new MenuLight(this, R.id.ImageViewMenuLightToRight, R.anim.bdp_menu_light_right_anim),
        new MenuLight(this, R.id.ImageViewMenuLightCenter, R.anim.bdp_menu_light_center_anim)
    };
    View upArrowView;
    View leftArrowView;
    View downArrowView;
    View rightArrowView;
    View circleEffectView;
    Animation cursorEffectAnim = null;
    Animation cursorEffectFastAnim = null;
    View currentEffectView = null;
    /**
     * markEffectIdle and lockEffect set these flags, and showCursorEffect clears both. While
     * effectIdle is false, a repeated call for the view already shown does nothing, so a held
     * touch sends its command once; once idle, the same view is shown and sent again.
     */
    boolean effectIdle = true;
    boolean effectLocked = false;
    /**
     * Centre of the round touch area, used as both the x and the y coordinate, together with its
     * radius; isInsideTouchArea compares against both.
     */
    float touchRadius = 0.0f;
    float touchCenter = 0.0f;
    private final float effectScale = 0.88461536F;
    boolean cursorEnabled = true;

    private View topMenuView;
    private View exitView;
    private View popUpMenuView;
    private View homeView;
    private View returnView;
    private View topMenuButton;
    private View exitButton;
    private View popUpMenuButton;
    private View homeButton;
    private View returnButton;
    View gestureButton;
    RadioGroup modeRadioGroup;
    private View backInputSelectLayout;
    private View backInputSelectButton;

    private AlphaAnimation topMenuFadeAnim;
    private AlphaAnimation exitFadeAnim;
    private AlphaAnimation popUpMenuFadeAnim;
    private AlphaAnimation homeFadeAnim;
    private AlphaAnimation returnFadeAnim;
    private AnimationSet arrowFadeAnimSet;
    private final int fadeDurationMs = 400;

    /**
     * Values stored in selectedCommand. For indexes 1 to 5, sendSelectedCommand sends up, down,
     * left, right or enter (circleIndex); noneIndex falls to the default case and sends nothing.
     */
    private final int noneIndex = 0;
    private final int upIndex = 1;
    private final int downIndex = 2;
    private final int leftIndex = 3;
    private final int rightIndex = 4;
    private final int circleIndex = 5;
    /**
     * Index read by the switch in sendSelectedCommand. noneIndex sends nothing.
     */
    int selectedCommand = noneIndex;
    boolean commandPending = true;
    GestureDetector gestureDetector;
    /**
     * True from onCreate until the first onTransitionResumed. That call plays the menu lights and
     * the arrow fade, then clears this flag, so later resumes skip them.
     */
    private boolean needsLayoutAnim = true;

    private Animation.AnimationListener effectAnimListener = new CursorEffectAnimationListener(this);

    /**
     * Builds a 400 ms fade from opaque to clear with this activity as its listener, so the end of
     * any such fade reaches onAnimationEnd.
     */
    private AlphaAnimation createFadeOutAnimation() {
        AlphaAnimation anim = new AlphaAnimation(1f, 0f);
        anim.setDuration(fadeDurationMs);
        anim.setAnimationListener(this);
        return anim;
    }

    // Shows the effect image for the touched direction and sends the matching cursor command
    static void showCursorEffect(BdpCursorKeyActivity activity, View effectView) {
        // Runs only when the effect is idle, nothing is shown yet, or a different view is touched.
        // For example, moving from up to left hides the up view and shows left, while staying on
        // up during its animation changes nothing.
        if (activity.effectIdle || activity.currentEffectView == null
            || !activity.currentEffectView.equals(effectView)) {
            // Clears the previous effect before showing the new one, so at most one effect view is
            // visible. With a null effectView the old view is only hidden, and no flag or command
            // changes.
            if (activity.currentEffectView != null) {
                activity.currentEffectView.clearAnimation();
                activity.currentEffectView.setVisibility(View.INVISIBLE);
            }
            if (effectView != null) {
                effectView.setVisibility(View.VISIBLE);
                effectView.startAnimation(activity.cursorEffectAnim);
                activity.currentEffectView = effectView;
                activity.effectLocked = false;
                activity.effectIdle = false;
                activity.commandPending = true;
                // Chosen by identity against the five effect fields; any other view leaves
                // noneIndex, so nothing is sent for it.
                if (effectView == activity.rightArrowView) {
                    activity.selectedCommand = activity.rightIndex;
                } else if (effectView == activity.leftArrowView) {
                    activity.selectedCommand = activity.leftIndex;
                } else if (effectView == activity.upArrowView) {
                    activity.selectedCommand = activity.upIndex;
                } else if (effectView == activity.downArrowView) {
                    activity.selectedCommand = activity.downIndex;
                } else if (effectView == activity.circleEffectView) {
                    activity.selectedCommand = activity.circleIndex;
                } else {
                    activity.selectedCommand = activity.noneIndex;
                }
                activity.sendSelectedCommand();
            }
        }
    }

    // True when the touch lies within touchRadius of the centre point
    static boolean isInsideTouchArea(BdpCursorKeyActivity activity, MotionEvent event) {
        // Offsets are truncated to int before squaring. With touchCenter 100 and touchRadius 50, a
        // touch at (130.7, 140.2) gives dx 30, dy 40 and a distance of 50, which counts as inside
        // because the test uses <=.
        int dx = (int) (event.getX() - activity.touchCenter);
        int dy = (int) (event.getY() - activity.touchCenter);
        return Math.sqrt(dx * dx + dy * dy) <= activity.touchRadius;
    }

    static void markEffectIdle(BdpCursorKeyActivity activity) {
        activity.effectIdle = true;
    }

    static void switchToPlayKey(BdpCursorKeyActivity activity) {
        // Code 4 is the case in openScreen that moves to BdpPlayKeyActivity.
        activity.openScreen(4);
    }

    static void lockEffect(BdpCursorKeyActivity activity) {
        activity.effectLocked = true;
    }

    public void startPressedAnim(View btn) {
        // Needs initPressed to have run for the same button, since the fade fields are only
        // assigned there. Resetting before startNow replays the fade from full opacity on each
        // press, and the command is sent right after the fade starts. A view that matches no
        // button does nothing.
        if (btn == exitButton) {
            exitFadeAnim.reset();
            exitFadeAnim.startNow();
            CommandManager.getInstance().sendBdExit();
        } else if (btn == homeButton) {
            homeFadeAnim.reset();
            homeFadeAnim.startNow();
            CommandManager.getInstance().sendBdHomeMenu();
        } else if (btn == popUpMenuButton) {
            popUpMenuFadeAnim.reset();
            popUpMenuFadeAnim.startNow();
            CommandManager.getInstance().sendBdPopupMenu();
        } else if (btn == returnButton) {
            returnFadeAnim.reset();
            returnFadeAnim.startNow();
            CommandManager.getInstance().sendBdReturn();
        } else if (btn == topMenuButton) {
            topMenuFadeAnim.reset();
            topMenuFadeAnim.startNow();
            CommandManager.getInstance().sendBdTopmenu();
        }
    }

    public void initPressed(View btn) {
        // Makes the button's highlight visible and attaches a fresh fade that is cancelled at
        // once, so the highlight stays shown without fading until startPressedAnim restarts it. A
        // new animation is built on every call.
        if (btn == exitButton) {
            exitFadeAnim = createFadeOutAnimation();
            exitView.setVisibility(View.VISIBLE);
            exitView.setAnimation(exitFadeAnim);
            exitFadeAnim.cancel();
        } else if (btn == homeButton) {
            homeFadeAnim = createFadeOutAnimation();
            homeView.setVisibility(View.VISIBLE);
            homeView.setAnimation(homeFadeAnim);
            homeFadeAnim.cancel();
        } else if (btn == popUpMenuButton) {
            popUpMenuFadeAnim = createFadeOutAnimation();
            popUpMenuView.setVisibility(View.VISIBLE);
            popUpMenuView.setAnimation(popUpMenuFadeAnim);
            popUpMenuFadeAnim.cancel();
        } else if (btn == returnButton) {
            returnFadeAnim = createFadeOutAnimation();
            returnView.setVisibility(View.VISIBLE);
            returnView.setAnimation(returnFadeAnim);
            returnFadeAnim.cancel();
        } else if (btn == topMenuButton) {
            topMenuFadeAnim = createFadeOutAnimation();
            topMenuView.setVisibility(View.VISIBLE);
            topMenuView.setAnimation(topMenuFadeAnim);
            topMenuFadeAnim.cancel();
        }
    }

    private GestureDetector.SimpleOnGestureListener gestureListener =
        new CursorGestureListener(this);

    private View.OnTouchListener touchListener = new MenuButtonTouchListener(this);

    @Override
    public void onAnimationEnd(Animation anim) {
        // Hides all five highlights whichever fade ended, not only the highlight of the button
        // just used. The cursor effect and arrow fade animations have their own listeners and do
        // not come here.
        topMenuView.setVisibility(View.INVISIBLE);
        exitView.setVisibility(View.INVISIBLE);
        popUpMenuView.setVisibility(View.INVISIBLE);
        homeView.setVisibility(View.INVISIBLE);
        returnView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {
    }

    @Override
    public void onAnimationStart(Animation arg0) {
    }

    @Override
    public void onClick(View btn) {
        // The back-to-input button opens the input selection screen; every other click goes to the
        // base class.
        if (btn == backInputSelectButton) {
            openScreen(7);
        } else {
            super.onClick(btn);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContainerLayout(R.layout.layout_bdp_cursol_key);
        cursorEffectAnim = AnimationUtils.loadAnimation(this,
            R.anim.bdp_cursor_effect_anim);
        // Both cursor effect animations share one listener; the arrow fade set gets its own.
        cursorEffectAnim.setAnimationListener(effectAnimListener);
        arrowFadeAnimSet = (AnimationSet) AnimationUtils.loadAnimation(this,
            R.anim.bdp_menu_arrow_fade_anim);
        arrowFadeAnimSet.setAnimationListener(new ArrowFadeAnimationListener(this));
        cursorEffectFastAnim = AnimationUtils.loadAnimation(this,
            R.anim.bdp_cursor_effect_anim_fast);
        cursorEffectFastAnim.setAnimationListener(effectAnimListener);
        // gestureListener is a field initialiser, so it is already built when onCreate runs, even
        // though it is declared further down.
        gestureDetector = new GestureDetector(this, gestureListener);
        needsLayoutAnim = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = true;
        // Back leads to the input selection screen when memory category 0 is valid, which is also
        // when onTransitionResumed shows the back-to-input layout. Otherwise it sets pendingSave
        // and returns to StackRootActivity. Other keys go to the base class.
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
        // Records this screen in shared memory as index 5 and control type 1; BdpPlayKeyActivity
        // writes 4 and 0.
        MemoryManager.getInstance().selectedIndex = 5;
        MemoryManager.getInstance().appSettings.bdpControlType = 1;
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
        upArrowView = findViewById(R.id.ImageViewCursorEffectUp);
        leftArrowView = findViewById(R.id.ImageViewCursorEffectLeft);
        downArrowView = findViewById(R.id.ImageViewCursorEffectDown);
        rightArrowView = findViewById(R.id.ImageViewCursorEffectRight);
        circleEffectView = findViewById(R.id.ImageViewCursorEffectCircle);

        topMenuView = findViewById(R.id.ImageViewTopMenu);
        exitView = findViewById(R.id.ImageViewExit);
        popUpMenuView = findViewById(R.id.ImageViewPopUpMenu);
        homeView = findViewById(R.id.ImageViewHome);
        returnView = findViewById(R.id.ImageViewReturn);
        topMenuView.setVisibility(View.INVISIBLE);
        exitView.setVisibility(View.INVISIBLE);
        popUpMenuView.setVisibility(View.INVISIBLE);
        homeView.setVisibility(View.INVISIBLE);
        returnView.setVisibility(View.INVISIBLE);

        topMenuButton = findViewById(R.id.ButtonTopMenu);
        exitButton = findViewById(R.id.ButtonExit);
        popUpMenuButton = findViewById(R.id.ButtonPopUpMenu);
        homeButton = findViewById(R.id.ButtonHome);
        returnButton = findViewById(R.id.ButtonReturn);
        gestureButton = findViewById(R.id.BDPGestureBtn);

        backInputSelectLayout = findViewById(R.id.LayoutBackInputSelect);
        backInputSelectButton = findViewById(R.id.ButtonBackInputSelect);

        modeRadioGroup = (RadioGroup) findViewById(R.id.RadioGroupBdpControl);
        // The radio button is checked while no change listener is attached, so this check does not
        // reach modeCheckListener.
        modeRadioGroup.check(R.id.RadioButtonBdpCursorKey);
        modeRadioGroup.setOnCheckedChangeListener(modeCheckListener);

        // The five menu buttons share one touch listener, which onTransitionPaused detaches again.
        topMenuButton.setOnTouchListener(touchListener);
        exitButton.setOnTouchListener(touchListener);
        popUpMenuButton.setOnTouchListener(touchListener);
        homeButton.setOnTouchListener(touchListener);
        returnButton.setOnTouchListener(touchListener);

        gestureButton.setOnTouchListener(new GestureButtonTouchListener(this));

        backInputSelectButton.setOnClickListener(this);

        if (needsLayoutAnim) {
            for (int i = 0; i < menuLights.length; i++) {
                menuLights[i].start();
            }
            View arrow = findViewById(R.id.RelativeLayoutBDPArraw);
            arrow.startAnimation(arrowFadeAnimSet);
            needsLayoutAnim = false;
        }

        if (MemoryManager.getInstance().isCategoryValid(0)) {
            backInputSelectLayout.setVisibility(View.VISIBLE);
        } else {
            backInputSelectLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected final void onTransitionPaused() {
        // Listeners are detached first, then every view reference is set to null. Code that reads
        // these fields after a pause sees null until the next onTransitionResumed.
        modeRadioGroup.setOnCheckedChangeListener(null);
        topMenuButton.setOnTouchListener(null);
        exitButton.setOnTouchListener(null);
        popUpMenuButton.setOnTouchListener(null);
        homeButton.setOnTouchListener(null);
        returnButton.setOnTouchListener(null);
        gestureButton.setOnTouchListener(null);
        backInputSelectButton.setOnClickListener(null);

        upArrowView = null;
        leftArrowView = null;
        downArrowView = null;
        rightArrowView = null;
        circleEffectView = null;

        topMenuView = null;
        exitView = null;
        popUpMenuView = null;
        homeView = null;
        returnView = null;

        topMenuButton = null;
        exitButton = null;
        popUpMenuButton = null;
        homeButton = null;
        returnButton = null;
        gestureButton = null;

        backInputSelectLayout = null;
        backInputSelectButton = null;
        modeRadioGroup = null;
    }

    private RadioGroup.OnCheckedChangeListener modeCheckListener =
        new CursorModeChangeListener(this);

    final void openScreen(int screen) {
        // Pending transition 3 is set on every call and replaced by -2 only when moving to the
        // play-key screen. Codes other than 4 and 7 set the transition but do not navigate.
        setPendingTransition(3);
        switch (screen) {
            case 4:
                setPendingTransition(-2);
                navigateAndFinish(BdpPlayKeyActivity.class);
                break;
            case 7:
                navigateAndFinish(InputSelectActivity.class);
                break;
            default:
                break;
        }
    }

    public final void sendSelectedCommand() {
        // Reads the selectedCommand set by showCursorEffect. For example, after the left effect
        // view is shown it holds 3 and sends cursor left.
        switch (selectedCommand) {
            case upIndex:
                CommandManager.getInstance().sendBdCursorUp();
                break;
            case downIndex:
                CommandManager.getInstance().sendBdCursorDown();
                break;
            case leftIndex:
                CommandManager.getInstance().sendBdCursorLeft();
                break;
            case rightIndex:
                CommandManager.getInstance().sendBdCursorRight();
                break;
            case circleIndex:
                CommandManager.getInstance().sendBdEnter();
                break;
            default:
                break;
        }
    }
}
