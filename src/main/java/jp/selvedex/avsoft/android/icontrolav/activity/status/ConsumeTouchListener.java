/*
 * Touch listener whose onTouch returns true for every event, marking it consumed so touches on the
 * status view stop there and never reach parent views.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

import android.view.MotionEvent;
import android.view.View;

/**
 * ステータスビューで発生したタッチイベントを親Viewに伝播させないためのダミーリスナ.
 */
final class ConsumeTouchListener implements View.OnTouchListener {

    final Fy14StatusActivity activity;

    ConsumeTouchListener(final Fy14StatusActivity activity_p) {
        activity = activity_p;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        return true;
    }
}
