/*
 * Shows the portal menu, whose four image buttons lead to the control, balance, sound and emphasis
 * screens, and runs looping frame animations while the screen is visible. onResume starts a
 * PortalAnimationThread. onPause stops the frame views and quits that thread, so the thread lives
 * only between those two calls. openScreen sets transition style 3 and then turns a screen id into
 * the target activity. startFrameAnimations starts every view listed in frameViewIds on the looper
 * it is given.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.portal;

import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageButton;

import jp.selvedex.avsoft.android.icontrolav.activity.BaseActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.StackRootActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.balance.BalanceActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.control.ControlActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.emphasis.EmphasisActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.soundexp.SoundExpActivity;
import jp.selvedex.avsoft.android.icontrolav.custom.FrameAnimationView;
import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;
import jp.selvedex.avsoft.android.icontrolav2013.R;

public class Fy13PortalActivity extends BaseActivity {
    /**
     * Frames per second for the portal animation. startFrameAnimations turns this into a
     * whole-millisecond interval.
     */
    static int frameRate = 12;
    /**
     * Every FrameAnimationView the activity starts and stops. Both onPause and
     * startFrameAnimations iterate this array.
     */
    static int[] frameViewIds = new int[]{R.id.frame_anim_allinone};
    private ImageButton balance;
    private ImageButton control;
    private ImageButton emphasis;
    private ImageButton soundExp;
    /**
     * Animation thread created in onResume and null while the screen is paused.
     */
    private HandlerThread thread = null;

    static void openScreen(Fy13PortalActivity activity, int screenId) {
        // The transition is set before navigating. Ids other than 6, 16, 17 and 18 still set it
        // but open nothing.
        setPendingTransition(3);
        switch (screenId) {
            case 6:
                activity.navigateTo(ControlActivity.class);
                break;
            case 16:
                activity.navigateTo(BalanceActivity.class);
                break;
            case 17:
                activity.navigateTo(SoundExpActivity.class);
                break;
            case 18:
                activity.navigateTo(EmphasisActivity.class);
                break;
            default:
                break;
        }
    }

    static void startFrameAnimations(Fy13PortalActivity activity, Looper looper) {
        // Integer division: 1000 / 12 gives an interval of 83 ms per frame.
        int interval = 1000 / frameRate;
        for (int view : frameViewIds) {
            ((FrameAnimationView) activity.findViewById(view)).startAnimation(interval, looper);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_portal);
        this.control = (ImageButton) findViewById(R.id.ImageButtonPortalControl);
        this.balance = (ImageButton) findViewById(R.id.ImageButtonPortalBalance);
        this.soundExp = (ImageButton) findViewById(R.id.ImageButtonPortalSoundExp);
        this.emphasis = (ImageButton) findViewById(R.id.ImageButtonPortalEmphasis);
        this.control.setOnClickListener(new ControlButtonListener(this));
        this.balance.setOnClickListener(new BalanceButtonListener(this));
        this.soundExp.setOnClickListener(new SoundExpButtonListener(this));
        this.emphasis.setOnClickListener(new EmphasisButtonListener(this));
    }

    @Override
    public void onDestroy() {
        // The listeners hold this activity, so they are detached before destruction.
        this.control.setOnClickListener(null);
        this.balance.setOnClickListener(null);
        this.soundExp.setOnClickListener(null);
        this.emphasis.setOnClickListener(null);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KEYCODE_BACK. It flags a pending save, returns to the stack root, finishes
        // this screen and consumes the event.
        if (keyCode == 4) {
            MemoryManager.getInstance().pendingSave = true;
            navigateAndFinish(StackRootActivity.class);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        // The views stop first. The thread is then quit and dropped, so the next onResume creates
        // a new one.
        for (int view : frameViewIds) {
            ((FrameAnimationView) findViewById(view)).stopAnimation();
        }
        if (this.thread != null) {
            this.thread.quit();
            this.thread = null;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records this screen as index 3 in the shared memory.
        MemoryManager.getInstance().selectedIndex = 3;
        this.thread = new PortalAnimationThread(this, "PortalActivity AnimationThread");
        this.thread.start();
    }
}
