/*
 * Builds the concrete set of controls for the adjustment screen, one per SoundExpSetting, and
 * arranges them in a fifteen-row grid that buildGroups turns into list items. Controls built with
 * this panel as owner receive it while its fields are still being initialised, so any reads of its
 * fields must wait until they are drawn or clicked. The constructor then attaches every control in
 * the grid, so each reaches the host passed in. Getters expose the controls the screen addresses
 * by name, and isPersistent returns false, so controls pick their active image from isRotary.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import java.util.List;

/**
 * 音響効果調整画面に表示するコントロールの集合の実装。
 */
public class SoundExpPanel extends SoundExpControlSet {

    /**
     * The pqls control and both hibit controls have no getter and are reached only through the
     * grid.
     */
    private final TextPairControl
            pqlsControl = new TextPairControl(SoundExpSetting.pqlsSetting),
            geqControl = new TextPairControl(SoundExpSetting.geqSetting),
            standingWaveControl = new TextPairControl(SoundExpSetting.standingWaveSetting),
            multiControl = new TextPairControl(SoundExpSetting.multiSetting),
            soundRetrieverControl = new TextPairControl(SoundExpSetting.soundRetrieverSetting),
            dnrControl = new TextPairControl(SoundExpSetting.dnrSetting),
            flatControl = new TextPairControl(SoundExpSetting.flatSetting),
            hibit24Control = new TextPairControl(SoundExpSetting.hibit24Setting),
            hibit32Control = new TextPairControl(SoundExpSetting.hibit32Setting),
            bgcControl = new TextPairControl(SoundExpSetting.bgcSetting);
    /**
     * Package-visible because other controls read them: the dials check tone.isSelected, and
     * SimpleSettingControl passes the models of the three virtual toggles.
     */
    final TextPairControl
            virtualSbToggle = new TextPairControl(SoundExpSetting.virtualSbSetting),
            virtualHeightToggle = new TextPairControl(SoundExpSetting.virtualHeightSetting),
            virtualWideToggle = new TextPairControl(SoundExpSetting.virtualWideSetting),
            tone = new ToneControl(this, SoundExpSetting.toneSetting);
    /**
     * Clicking it opens the simple settings screen with its own model plus the three virtual
     * toggle models.
     */
    private final TextPairControl
            virtualSpAltControl = new SimpleSettingControl(this, SoundExpSetting.virtualSpAltSetting);
    /**
     * Both dials are shaded and ignore gestures while tone is not selected.
     */
    private final DialControl
            bassDial = new BassDialControl(this, SoundExpSetting.bassSetting),
            trebleDial = new TrebleDialControl(this, SoundExpSetting.trebleSetting);

    /**
     * xCurve uses the unitless angle layout and the phase control plus knob the millisecond
     * layout.
     */
    private final ChoiceKnobControl
            xCurve = new XCurveControl(this, SoundExpSetting.xcurveSetting, SoundExpControl.angleLayout),
            phaseControlPlusControl = new PhaseControl(this, SoundExpSetting.phaseControlPlusSetting, SoundExpControl.msLayout);
    /**
     * slowSharpControl always counts as rotary; the other three use SwitchControl unchanged.
     */
    private final SwitchControl
            slowSharpControl = new SlowSharpControl(this, SoundExpSetting.slowSharpSetting),
            threeWayControl = new SwitchControl(SoundExpSetting.threeWaySetting),
            upLevelControl = new SwitchControl(SoundExpSetting.upLevelSetting),
            virtualDepthControl = new SwitchControl(SoundExpSetting.virtualDepthSetting);

    /**
     * Must stay below the control fields: initialisers run in textual order, so moving it up would
     * fill the grid with nulls. Each inner array becomes one list item, combining rows that hold
     * several controls.
     */
    private final SoundExpControl[][] layout = {
            new SoundExpControl[]{pqlsControl},
            new SoundExpControl[]{geqControl},
            new SoundExpControl[]{standingWaveControl},
            new SoundExpControl[]{multiControl, threeWayControl},
            new SoundExpControl[]{phaseControlPlusControl},
            new SoundExpControl[]{tone, trebleDial, bassDial},
            new SoundExpControl[]{soundRetrieverControl},
            new SoundExpControl[]{dnrControl},
            new SoundExpControl[]{flatControl, upLevelControl},
            new SoundExpControl[]{xCurve},
            new SoundExpControl[]{bgcControl},
            new SoundExpControl[]{hibit24Control, hibit32Control},
            new SoundExpControl[]{slowSharpControl},
            new SoundExpControl[]{virtualDepthControl},
            new SoundExpControl[]{virtualSpAltControl, virtualHeightToggle, virtualWideToggle, virtualSbToggle},
    };

    /**
     * Private so the grid is attached only through the byte constructor below.
     */
    private SoundExpPanel(SoundExpHost host) {
        super(host, (byte) 0);
    }

    /**
     * Every control of the layout is attached to this panel, so each one reaches the host.
     */
    SoundExpPanel(SoundExpHost host, byte unused) {
        this(host);
        // Without this loop getHost returns null for every control, so clicks and host touches do
        // nothing.
        for (SoundExpControl[] row : layout)
            for (SoundExpControl control : row)
                control.setHost(this);
    }

    /**
     * Unsupported controls are dropped per row before combining.
     */
    @Override
    public List buildGroups(ControlGroupCombiner combiner) {
        return groupControls(combiner, layout);
    }

    @Override
    public final SoundExpControl getGeqControl() {
        return geqControl;
    }

    @Override
    public final SoundExpControl getStandingWaveControl() {
        return standingWaveControl;
    }

    @Override
    public final SoundExpControl getMultiControl() {
        return multiControl;
    }

    /**
     * Returns the control over threeWaySetting. The getters through getUpLevelControl likewise
     * return the controls over the soundRetriever, dnr, flat and upLevel settings.
     */
    @Override
    public final SoundExpControl getThreeWayControl() {
        return threeWayControl;
    }

    @Override
    public final SoundExpControl getSoundRetrieverControl() {
        return soundRetrieverControl;
    }

    @Override
    public final SoundExpControl getDnrControl() {
        return dnrControl;
    }

    @Override
    public final SoundExpControl getFlatControl() {
        return flatControl;
    }

    @Override
    public final SoundExpControl getUpLevelControl() {
        return upLevelControl;
    }

    @Override
    public final SoundExpControl getVirtualDepthControl() {
        return virtualDepthControl;
    }

    @Override
    public final SoundExpControl getBgcControl() {
        return bgcControl;
    }

    /**
     * Returns the virtual height toggle that SimpleSettingControl also reads; unlike most getters
     * here it is not final.
     */
    @Override
    public SoundExpControl getVirtualHeightControl() {
        return virtualHeightToggle;
    }

    @Override
    public final SoundExpControl getBassDialControl() {
        return bassDial;
    }

    @Override
    public final SoundExpControl getTrebleDialControl() {
        return trebleDial;
    }

    @Override
    public final SoundExpControl getXCurveControl() {
        return xCurve;
    }

    @Override
    public final SoundExpControl getToneControl() {
        return tone;
    }

    @Override
    public final SoundExpControl getPhaseControlPlusControl() {
        return phaseControlPlusControl;
    }

    /**
     * Returns the simple setting control built on virtualSpAltSetting.
     */
    @Override
    public SoundExpControl getVirtualSpControl() {
        return virtualSpAltControl;
    }

    /**
     * False makes each control's isActive follow isRotary instead of the model's availability.
     */
    @Override
    public boolean isPersistent() {
        return false;
    }

}
