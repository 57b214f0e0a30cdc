package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import java.util.List;

/**
 * 複数のコントロールを合成するコントロールファクトリ。
 */
public interface ControlGroupCombiner {

    /**
     * 1つ以上のSoundExpControlからリストに追加する項目を作成する。
     * @param controls 調整項目コントロールのリスト。
     * @return リストに追加する項目。
     */
    public Object combineControls(List controls);

}
