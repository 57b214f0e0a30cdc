/*
 * Groups the screens of one tab: an ordered array of ActivityTarget entries, the index of the one
 * currently shown, an enabled flag, and the resources used to draw the tab. The static helpers
 * find a screen by activity class. selectTarget moves currentIndex to that screen so that
 * currentTarget later returns it.
 */
package jp.selvedex.avsoft.android.icontrolav.activity;

public class PageGroup {
    final ActivityTarget[] targets;
    final String title;
    public final int iconId;
    public final int labelId;
    public final int colorId;
    public final int backgroundRes;
    /**
     * Index into targets of the screen to show; currentTarget checks it against the array bounds
     * before use.
     */
    int currentIndex = 0;
    private boolean enabled = true;

    PageGroup(String _title, int _iconId, int _labelId, int _colorId, int _backgroundRes, ActivityTarget[] _targets) {
        title = _title;
        targets = _targets;
        iconId = _iconId;
        labelId = _labelId;
        colorId = _colorId;
        backgroundRes = _backgroundRes;
    }
    /**============================================================================================*
     * パラメータで指定された画面の当タブ内でのインデックスを返します。
     * @return インデックス / 含まれていない場合は-1
     *============================================================================================*/
    private int indexOfTarget(Class activityClass) {
        if (activityClass != null) {
            for (int i=0; i<targets.length; i++) {
                // Uses equals on the class, so if the same class appears twice the first entry
                // wins.
                if (activityClass.equals(targets[i].activityClass))
                    return i;
            }
        }
        return -1;
    }

    static ActivityTarget findTarget(PageGroup group, Class activityClass) {
        int index = group.indexOfTarget(activityClass);
        return index < 0 ? null : group.targets[index];
    }

    /**
     * A class outside this tab leaves currentIndex untouched.
     */
    static void selectTarget(PageGroup group, Class activityClass) {
        int index = group.indexOfTarget(activityClass);
        if (index >= 0) {
            group.currentIndex = index;
        }
    }

    protected ActivityTarget currentTarget() {
        if (this.targets != null && this.currentIndex >= 0 && this.currentIndex < this.targets.length) {
            return this.targets[this.currentIndex];
        }
        return null;
    }

    public final void setEnabled(boolean _enabled) {
        this.enabled = _enabled;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }
    /**============================================================================================*
     * カレント画面を再初期化します。
     * @param (none)
     * @return (none)
     *============================================================================================*/
    public final void resetIndex() {
        // Also empties every target's extras; unlike currentTarget, this does not check targets
        // for null, so a null array throws NullPointerException.
        this.currentIndex = 0;
        for (ActivityTarget target : targets) {
            target.extras.clear();
        }
    }
}
