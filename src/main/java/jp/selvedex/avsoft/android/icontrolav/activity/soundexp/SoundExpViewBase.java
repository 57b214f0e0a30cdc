/*
 * A surface view that owns three screen controllers (slider, tone, phase), the lists of button and
 * slider controls shown on it, and a frame runnable posted on a handler. start must run before any
 * add*Control call, because it creates the control lists and records the view size that each added
 * control receives. start also installs the internal touch listener and restarts the slider
 * controller. startFrames and stopFrames post and withdraw the frame runnable on a looper's
 * handler, while pause and resume only flip the active flag. update pushes the current view size
 * to every control added so far.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.util.ArrayList;

public class SoundExpViewBase
        extends SurfaceView
{
    Handler handler;
    private final SliderController sliderController = new SliderController(this);
    private final ToneController toneController = new ToneController(this);
    private final PhaseController phaseController = new PhaseController(this);
    ArrayList allControls;
    ArrayList buttonControls;
    ArrayList sliderControls;
    long startTime;
    boolean active;
    /**
     * The array order fixes each controller's index, which the constructor takes from its
     * position: slider 0, tone 1, phase 2.
     */
    SoundExpScreen controllers[] = {
        sliderController, toneController, phaseController
    };
    SoundExpScreen currentController;
    float progress;
    private SoundExpScreen pendingController;
    int viewWidth;
    int viewHeight;
    float scale;
    private final Runnable frameRunnable = new FrameRunnable(this);
    /**
     * Volatile so that a change made by the surface callback is visible to code reading it on
     * another thread.
     */
    volatile boolean surfaceReady;
    private final SurfaceHolder.Callback surfaceCallback = new SurfaceCallback(this);
    SoundExpSelectionListener selectionListener;
    SoundExpStateListener stateListener;
    SoundExpScreen focusedController;
    private View.OnTouchListener touchListener;

    public SoundExpViewBase(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        progress = 0.0F;
        currentController = null;
        pendingController = null;
        focusedController = null;
        surfaceReady = false;
        touchListener = new ViewTouchListener(this);
        getHolder().addCallback(surfaceCallback);
        // Field initializers have already built the three controllers by the time the constructor
        // body runs, so each can be numbered here by its array position.
        for(int i = 0; i < controllers.length; i++)
        {
            SoundExpScreen soundexpscreenbase = controllers[i];
            soundexpscreenbase.index = i;
        }

    }

    /**
     * Static hook that clears the active flag, with the same effect as resume.
     */
    static void access$2100(SoundExpViewBase base)
    {
        base.active = false;
    }

    public final SoundExpScreen getFocusedController()
    {
        return focusedController;
    }

    public final void start(float f)
    {
        // Goes through super because this class's own setOnTouchListener discards every listener
        // it is given.
        super.setOnTouchListener(touchListener);
        active = false;
        scale = f;
        sliderControls = new ArrayList();
        buttonControls = new ArrayList();
        allControls = new ArrayList();
        viewWidth = getWidth();
        viewHeight = getHeight();
        SliderController.restart(sliderController);
    }

    public final boolean isSliderController(SoundExpScreen soundexpscreenbase)
    {
        return soundexpscreenbase == sliderController;
    }

    public final boolean isToneController(SoundExpScreen soundexpscreenbase)
    {
        return soundexpscreenbase == toneController;
    }

    public final boolean isPhaseController(SoundExpScreen soundexpscreenbase)
    {
        return soundexpscreenbase == phaseController;
    }

    public final void moveSlider(float f, float f1)
    {
        // The vertical amount is negated before it reaches the slider; for example, moveSlider(2,
        // 3) moves it by (2, -3).
        sliderController.move(f, -f1);
    }

    public final void endActiveControl()
    {
        if(currentController != null)
            currentController.hide();
    }

    public final void startFrames(Looper looper)
    {
        handler = new Handler(looper);
        handler.removeCallbacks(frameRunnable);
        handler.post(frameRunnable);
    }

    public final void stopFrames()
    {
        // Does nothing before startFrames or on a second call. Dropping the handler means a later
        // startFrames builds a fresh one.
        if(handler != null)
        {
            handler.removeCallbacks(frameRunnable);
            handler = null;
        }
    }

    public final void addButtonControl(ButtonControl buttoncontrol)
    {
        // A control takes the size recorded by start or by the last update. Calling this before
        // start throws, because the lists are still null.
        buttoncontrol.setViewSize(viewWidth, viewHeight);
        buttonControls.add(buttoncontrol);
        allControls.add(buttoncontrol);
    }

    public final void addSliderControl(LeafElement leafelement)
    {
        leafelement.setViewSize(viewWidth, viewHeight);
        sliderControls.add(leafelement);
        allControls.add(leafelement);
    }

    public final void addPhaseControl(ControlHolder controlholder)
    {
        // A null holder, or one without a leaf element, leaves the current phase element
        // unchanged.
        if(controlholder != null && controlholder.getLeafElement() != null)
        {
            LeafElement leafelement = controlholder.getLeafElement();
            phaseController.setElement(leafelement);
        }
    }

    public final void resetSlider()
    {
        sliderController.show();
    }

    public final void resetTone()
    {
        toneController.show();
    }

    public final void setStateListener(SoundExpStateListener soundexpstatelistener)
    {
        stateListener = soundexpstatelistener;
    }

    public final void setSelectionListener(SoundExpSelectionListener soundexpselectionlistener)
    {
        selectionListener = soundexpselectionlistener;
    }

    // 外部からのタッチリスナー設定は無視し、内部のリスナーのみを使う
    @Override
    public void setOnTouchListener(View.OnTouchListener ontouchlistener)
    {
    }

    /**
     * pause sets active to true and resume sets it back to false; start and access$2100 also clear
     * it.
     */
    public final void pause()
    {
        active = true;
    }

    public final void resume()
    {
        active = false;
    }

    public final LeafElement getPhaseControl()
    {
        return phaseController.getElement();
    }

    /**
     * Zooms the feature: it becomes the phase element and the phase screen is shown.
     */
    public final void focusFeature(ControlHolder controlholder)
    {
        addPhaseControl(controlholder);
        phaseController.show();
    }

    public final ToneController getLineup()
    {
        return toneController;
    }

    /**
     * Gives every item the current size of the view, then resumes.
     */
    public final void update()
    {
        viewWidth = getWidth();
        viewHeight = getHeight();
        // The null checks let update run before start has created the lists; in that case only the
        // size is recorded.
        if(buttonControls != null)
        {
            for(Object buttoncontrol : buttonControls)
                ((ButtonControl)buttoncontrol).setViewSize(viewWidth, viewHeight);
        }
        if(sliderControls != null)
        {
            for(Object leafelement : sliderControls)
                ((LeafElement)leafelement).setViewSize(viewWidth, viewHeight);
        }
        resume();
    }

}
