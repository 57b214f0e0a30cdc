/*
 * Holds the controls shown on the adjustment screen together with the host they report to, and
 * turns a grid of controls into list items. groupControls walks the grid row by row, keeps the
 * supported controls and hands each non-empty row to the combiner. Every named getter returns null
 * here, and isPersistent returns true, until a subclass overrides them.
 */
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
     * The byte argument is ignored; this is the only constructor subclasses can reach, since the
     * single-argument one is private.
     */
    SoundExpControlSet(SoundExpHost host, byte unused) {
        this(host);
    }

    /**
     * サポートされているコントロールだけを行ごとにまとめ、行ごとに1つの項目を作成する。
     */
    protected static List groupControls(ControlGroupCombiner combiner, SoundExpControl[][] layout) {
        List groups = new ArrayList();
        // One list is reused for every row, so the combiner gets a list that is cleared on the
        // next row and must copy anything it keeps.
        List arrayList = new ArrayList();
        for (SoundExpControl[] row : layout) {
            arrayList.clear();
            for (SoundExpControl item : row)
                if (item.getModel().isSupported())
                    arrayList.add(item);
            // Rows with no supported control yield no item, so item positions need not match row
            // positions; e.g. if row 0 is empty, row 1 becomes item 0.
            if (arrayList.size() > 0) {
                Object tag = combiner.combineControls(arrayList);
                groups.add(tag);
            }
        }
        return groups;
    }

    public SoundExpControl getGeqControl() {
        return null;
    }

    public SoundExpControl getStandingWaveControl() {
        return null;
    }

    public SoundExpControl getMultiControl() {
        return null;
    }

    public SoundExpControl getThreeWayControl() {
        return null;
    }

    public SoundExpControl getSoundRetrieverControl() {
        return null;
    }

    public SoundExpControl getDnrControl() {
        return null;
    }

    public SoundExpControl getFlatControl() {
        return null;
    }

    public SoundExpControl getUpLevelControl() {
        return null;
    }

    public SoundExpControl getVirtualDepthControl() {
        return null;
    }

    public SoundExpControl getBgcControl() {
        return null;
    }

    public SoundExpControl getVirtualHeightControl() {
        return null;
    }

    public SoundExpControl getAudioScalerControl() {
        return null;
    }

    public SoundExpControl getBassDialControl() {
        return null;
    }

    public SoundExpControl getTrebleDialControl() {
        return null;
    }

    public SoundExpControl getXCurveControl() {
        return null;
    }

    public SoundExpControl getToneControl() {
        return null;
    }

    public SoundExpControl getPhaseControlPlusControl() {
        return null;
    }

    public SoundExpControl getVirtualSpControl() {
        return null;
    }

    public SoundExpControl getCurrent() {
        return null;
    }

    /**
     * Controls read this in isActive: true makes them ask their model for availability.
     */
    public boolean isPersistent() {
        return true;
    }

}
