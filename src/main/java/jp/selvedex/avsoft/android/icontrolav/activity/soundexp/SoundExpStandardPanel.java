/*
 * Builds the standard set of sound controls and arranges them into rows for the host. The
 * constructor creates the panel-specific controls and passes the panel itself, so launchers and
 * gated controls can later read its fields and getters. create then activates every selector
 * setting and attaches the panel as host of every control, in that order, and is the way to obtain
 * a panel. buildGroups hands the row array to groupControls.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import java.util.List;

final class SoundExpStandardPanel extends SoundExpPanel {

    private final ChoiceKnobControl lfeAttControl;
    private final TextPairControl pqlsAltControl;
    /**
     * The virtual SP and audio scaler controls are reached from other classes only through the
     * getters below.
     */
    private final TextPairControl virtualSpControl;
    private final TextPairControl audioScalerControl;
    /**
     * Package-visible because VirtualSpLauncherControl reads these three models when it opens its
     * settings screen.
     */
    final TextPairControl virtualSbControl;
    final TextPairControl virtualHeightControl;
    final TextPairControl virtualWideControl;
    /**
     * Package-visible because AudioScalerLauncherControl reads these four models when it opens its
     * settings screen.
     */
    final SwitchControl upsamplingControl;
    final TextPairControl slowSharpTwoControl;
    final TextPairControl hibit24AltControl;
    final TextPairControl hibit32AltControl;
    /**
     * Rows of controls: each inner array is one row, and the outer order is the order given to
     * groupControls; entries from base-class getters are stored as returned, and create skips
     * nulls.
     */
    private final SoundExpControl[][] controlGroups;

    /**
     * Private so panels come from create, which finishes setup. The controls built here receive
     * this panel while it is still being constructed; their constructors only store it, and they
     * read it later in isDisabled or onActivate.
     */
    private SoundExpStandardPanel(SoundExpHost context) {
        super(context, (byte) 0);
        pqlsAltControl = new TextPairControl(SoundExpSetting.pqlsSettingAlt);
        lfeAttControl = new LabelledKnobControl(this, SoundExpSetting.lfeAttSetting,
                SoundExpControl.dbLayout);
        virtualSpControl = new VirtualSpLauncherControl(this, SoundExpSetting.virtualSpSetting);
        virtualSbControl = new VirtualSbGatedControl(this, SoundExpSetting.virtualSbSetting);
        virtualHeightControl = new VirtualHeightGatedControl(this,
                SoundExpSetting.virtualHeightSetting);
        virtualWideControl = new VirtualWideGatedControl(this,
                SoundExpSetting.virtualWideSetting);
        audioScalerControl = new AudioScalerLauncherControl(this,
                SoundExpSetting.audioScalerSetting);
        upsamplingControl = new UpsamplingSwitchControl(this,
                SoundExpSetting.upsamplingSetting);
        slowSharpTwoControl = new SlowSharpTwoGatedControl(this,
                SoundExpSetting.slowSharpTwoSetting);
        hibit24AltControl = new Hibit24GatedControl(this,
                SoundExpSetting.hibit24AltSetting);
        hibit32AltControl = new Hibit32GatedControl(this,
                SoundExpSetting.hibit32AltSetting);
        // The audio scaler row puts the launcher with the four controls it opens and gates, and
        // the last row does the same for the virtual SP launcher and the three controls gated on
        // it.
        controlGroups = new SoundExpControl[][] {
                {
                    pqlsAltControl
                },
                {
                    getGeqControl()
                },
                {
                    getStandingWaveControl()
                },
                {
                    getMultiControl(), getThreeWayControl()
                },
                {
                    getPhaseControlPlusControl()
                },
                {
                    lfeAttControl
                },
                {
                    getToneControl(), getTrebleDialControl(), getBassDialControl()
                },
                {
                    getSoundRetrieverControl()
                },
                {
                    getDnrControl()
                },
                {
                    getFlatControl(), getUpLevelControl()
                },
                {
                    getXCurveControl()
                },
                {
                    getBgcControl()
                }, {
                    audioScalerControl, hibit24AltControl, hibit32AltControl,
                    slowSharpTwoControl, upsamplingControl
                },
                {
                    getVirtualDepthControl()
                }, {
                    virtualSpControl, virtualHeightControl,
                    virtualWideControl, virtualSbControl
                }
        };
    }

    /**
     * The first pass calls setActive2(true) on each control setting that is a SoundExpSelector,
     * and the second makes this panel the host of each control; both passes skip null entries.
     */
    public static SoundExpStandardPanel create(SoundExpHost context) {
        SoundExpStandardPanel panel = new SoundExpStandardPanel(context);

        for (SoundExpControl[] group : panel.controlGroups) {
            for (SoundExpControl control : group) {
                if (control != null) {
                    SoundExpSetting setting = control.getModel();
                    if (setting instanceof SoundExpSelector) {
                        ((SoundExpSelector) setting).setActive2(true);
                    }
                }
            }
        }

        for (SoundExpControl[] group : panel.controlGroups) {
            for (SoundExpControl control : group) {
                if (control != null) {
                    control.setHost(panel);
                }
            }
        }

        return panel;
    }

    @Override
    public List buildGroups(ControlGroupCombiner combiner) {
        return groupControls(combiner, controlGroups);
    }

    /**
     * These overrides expose this panel's own instances; the gated controls call
     * getAudioScalerControl and getVirtualSpControl.
     */
    @Override
    public SoundExpControl getVirtualHeightControl() {
        return virtualHeightControl;
    }

    @Override
    public SoundExpControl getAudioScalerControl() {
        return audioScalerControl;
    }

    @Override
    public SoundExpControl getVirtualSpControl() {
        return virtualSpControl;
    }

    @Override
    public boolean isPersistent() {
        return true;
    }
}
