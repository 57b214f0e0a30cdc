package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import java.util.ArrayList;
import java.util.List;

/**
 * 音響効果調整画面に表示するコントロールの集合。
 */
public abstract class SoundExpControlSet {

    /**
     * 表示するコントロールをグループにまとめたリストを作成する。
     */
    public abstract List buildGroups(ControlGroupCombiner combiner);

    final SoundExpHost host;

    private SoundExpControlSet(SoundExpHost host) {
        this.host = host;
    }

    /**
     * The byte argument is ignored.
     */
    SoundExpControlSet(SoundExpHost host, byte unused) {
        this(host);
    }

    /**
     * サポートされているコントロールだけを行ごとにまとめ、行ごとに1つの項目を作成する。
     */
    protected static List groupControls(ControlGroupCombiner combiner, SoundExpControl[][] layout) {
        List groups = new ArrayList();
        // This list is cleared and refilled for every row, so the combiner must not keep a
        // reference to it.
        List arrayList = new ArrayList();
        for (SoundExpControl[] row : layout) {
            arrayList.clear();
            for (SoundExpControl item : row)
                if (item.getModel().isSupported())
                    arrayList.add(item);
            // Rows without any supported control add no group. Groups keep the row order.
            if (arrayList.size() > 0) {
                Object tag = combiner.combineControls(arrayList);
                groups.add(tag);
            }
        }
        return groups;
    }

    /**
     * The default getters return null, meaning the set has no such control.
     */
    public SoundExpControl getVolumeControl() {
        return null;
    }

    public SoundExpControl getBalanceControl() {
        return null;
    }

    public SoundExpControl getBassControl() {
        return null;
    }

    public SoundExpControl getTrebleControl() {
        return null;
    }

    public SoundExpControl getSubwooferControl() {
        return null;
    }

    public SoundExpControl getCrossoverControl() {
        return null;
    }

    public SoundExpControl getLoudnessControl() {
        return null;
    }

    public SoundExpControl getDelayControl() {
        return null;
    }

    public SoundExpControl getSpeakerDistanceControl() {
        return null;
    }

    public SoundExpControl getSpeakerLevelControl() {
        return null;
    }

    public SoundExpControl getSideLevelControl() {
        return null;
    }

    public SoundExpControl getCurveControl() {
        return null;
    }

    public SoundExpControl getLeftDialControl() {
        return null;
    }

    public SoundExpControl getRightDialControl() {
        return null;
    }

    public SoundExpControl getXCurveControl() {
        return null;
    }

    public SoundExpControl getToneControl() {
        return null;
    }

    public SoundExpControl getPhaseControl() {
        return null;
    }

    public SoundExpControl getSimpleControl() {
        return null;
    }

    public SoundExpControl getCurrent() {
        return null;
    }

    /**
     * SoundExpControl.isActive uses model availability when this is true and isRotary otherwise.
     */
    public boolean isPersistent() {
        return true;
    }

}
