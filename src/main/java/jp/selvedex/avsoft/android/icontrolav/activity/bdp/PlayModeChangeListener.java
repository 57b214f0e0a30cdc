package jp.selvedex.avsoft.android.icontrolav.activity.bdp;

import android.widget.RadioGroup;

/** Selector of the play-key screen: picking the other item leaves for the cursor screen. */
final class PlayModeChangeListener implements RadioGroup.OnCheckedChangeListener {
    private final BdpPlayKeyActivity activity;

    PlayModeChangeListener(BdpPlayKeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        BdpPlayKeyActivity.switchToCursorKey(activity);
    }
}
