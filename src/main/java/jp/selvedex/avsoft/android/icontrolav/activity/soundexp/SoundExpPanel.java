package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import java.util.List;

/**
 * 音響効果調整画面に表示するコントロールの集合の実装。
 */
public class SoundExpPanel extends SoundExpControlSet {

    /**
     * Every panel builds new controls over shared static settings. Each TextPairControl resets its
     * setting's checked flag when built.
     */
    private final TextPairControl
            leftVolume = new TextPairControl(SoundExpSetting.pqlsSetting),
            volume = new TextPairControl(SoundExpSetting.geqSetting),
            balance = new TextPairControl(SoundExpSetting.standingWaveSetting),
            bass = new TextPairControl(SoundExpSetting.multiSetting),
            treble = new TextPairControl(SoundExpSetting.soundRetrieverSetting),
            trebleRange = new TextPairControl(SoundExpSetting.dnrSetting),
            crossover = new TextPairControl(SoundExpSetting.flatSetting),
            loudness = new TextPairControl(SoundExpSetting.hibit24Setting),
            delay = new TextPairControl(SoundExpSetting.hibit32Setting),
            speakerLevel = new TextPairControl(SoundExpSetting.bgcSetting);
    /**
     * These stay package-private because the dials read tone and SimpleSettingControl reads the
     * other three through owner. Passing this here is allowed only because owners read it later,
     * in isDisabled and onActivate.
     */
    final TextPairControl
            sideDelay = new TextPairControl(SoundExpSetting.virtualSbSetting),
            sideLevel = new TextPairControl(SoundExpSetting.virtualHeightSetting),
            rearLevel = new TextPairControl(SoundExpSetting.virtualWideSetting),
            tone = new ToneControl(this, SoundExpSetting.toneSetting);
    private final TextPairControl
            simpleControl = new SimpleSettingControl(this, SoundExpSetting.virtualSpAltSetting);
    private final DialControl
            leftDial = new FrontDialControl(this, SoundExpSetting.bassSetting),
            rightDial = new RearDialControl(this, SoundExpSetting.trebleSetting);

    private final ChoiceKnobControl
            xCurve = new XCurveControl(this, SoundExpSetting.xcurveSetting, SoundExpControl.angleLayout),
            phaseControl = new PhaseControl(this, SoundExpSetting.phaseControlPlusSetting, SoundExpControl.msLayout);
    private final SwitchControl
            activeControl = new ActiveControl(this, SoundExpSetting.slowSharpSetting),
            bassRange = new SwitchControl(SoundExpSetting.threeWaySetting),
            crossoverRange = new SwitchControl(SoundExpSetting.upLevelSetting),
            speakerDistance = new SwitchControl(SoundExpSetting.virtualDepthSetting);

    /**
     * Each row becomes one list item in this order, holding only its supported controls. The dials
     * share tone's row because their isDisabled follows tone. The last row matches the models
     * SimpleSettingControl passes on.
     */
    private final SoundExpControl[][] layout = {
            new SoundExpControl[]{leftVolume},
            new SoundExpControl[]{volume},
            new SoundExpControl[]{balance},
            new SoundExpControl[]{bass, bassRange},
            new SoundExpControl[]{phaseControl},
            new SoundExpControl[]{tone, rightDial, leftDial},
            new SoundExpControl[]{treble},
            new SoundExpControl[]{trebleRange},
            new SoundExpControl[]{crossover, crossoverRange},
            new SoundExpControl[]{xCurve},
            new SoundExpControl[]{speakerLevel},
            new SoundExpControl[]{loudness, delay},
            new SoundExpControl[]{activeControl},
            new SoundExpControl[]{speakerDistance},
            new SoundExpControl[]{simpleControl, sideLevel, rearLevel, sideDelay},
    };

    /**
     * The byte argument is ignored; callers construct through this overload.
     */
    private SoundExpPanel(SoundExpHost host) {
        super(host, (byte) 0);
    }

    /**
     * Every control of the layout is attached to this panel, so each one reaches the host.
     */
    SoundExpPanel(SoundExpHost host, byte unused) {
        this(host);
        for (SoundExpControl[] row : layout)
            for (SoundExpControl control : row)
                control.setHost(this);
    }

    @Override
    public List buildGroups(ControlGroupCombiner combiner) {
        return groupControls(combiner, layout);
    }

    @Override
    public final SoundExpControl getVolumeControl() {
        return volume;
    }

    @Override
    public final SoundExpControl getBalanceControl() {
        return balance;
    }

    @Override
    public final SoundExpControl getBassControl() {
        return bass;
    }

    /**
     * Returns the control over threeWaySetting. The getters through getDelayControl likewise
     * return the controls over the soundRetriever, dnr, flat and upLevel settings.
     */
    @Override
    public final SoundExpControl getTrebleControl() {
        return bassRange;
    }

    @Override
    public final SoundExpControl getSubwooferControl() {
        return treble;
    }

    @Override
    public final SoundExpControl getCrossoverControl() {
        return trebleRange;
    }

    @Override
    public final SoundExpControl getLoudnessControl() {
        return crossover;
    }

    @Override
    public final SoundExpControl getDelayControl() {
        return crossoverRange;
    }

    @Override
    public final SoundExpControl getSpeakerDistanceControl() {
        return speakerDistance;
    }

    @Override
    public final SoundExpControl getSpeakerLevelControl() {
        return speakerLevel;
    }

    @Override
    public SoundExpControl getSideLevelControl() {
        return sideLevel;
    }

    @Override
    public final SoundExpControl getLeftDialControl() {
        return leftDial;
    }

    @Override
    public final SoundExpControl getRightDialControl() {
        return rightDial;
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
    public final SoundExpControl getPhaseControl() {
        return phaseControl;
    }

    @Override
    public SoundExpControl getSimpleControl() {
        return simpleControl;
    }

    /**
     * With this false, each control shows its active image according to isRotary rather than model
     * availability.
     */
    @Override
    public boolean isPersistent() {
        return false;
    }

}
