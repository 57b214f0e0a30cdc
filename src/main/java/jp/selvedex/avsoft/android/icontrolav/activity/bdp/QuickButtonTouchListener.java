package jp.selvedex.avsoft.android.icontrolav.activity.bdp;

import android.content.Context;
import android.view.View;

import jp.selvedex.avsoft.android.icontrolav.common.TouchAnimator;
import jp.selvedex.avsoft.android.icontrolav2013.R;

/**
 * Touch effect of a quick button: the button blinks when released. The touch is not consumed, so
 * the button's click listener still sends the key.
 */
final class QuickButtonTouchListener extends TouchAnimator {
    final BdpPlayKeyActivity activity;

    QuickButtonTouchListener(BdpPlayKeyActivity activity, Context context, View parent, int id) {
        super(context, parent, id, R.anim.input_control_touch);
        this.activity = activity;
    }
}
