package jp.selvedex.avsoft.android.icontrolav.activity.bdp;

import android.widget.RadioGroup;

/** Selector of the cursor screen: picking the other item leaves for the play-key screen. */
final class CursorModeChangeListener implements RadioGroup.OnCheckedChangeListener {
    private final BdpCursorKeyActivity activity;

    CursorModeChangeListener(BdpCursorKeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        BdpCursorKeyActivity.switchToPlayKey(activity);
    }
}
