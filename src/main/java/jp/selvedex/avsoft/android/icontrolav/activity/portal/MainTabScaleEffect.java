package jp.selvedex.avsoft.android.icontrolav.activity.portal;

import jp.selvedex.avsoft.android.icontrolav.activity.TransitionBarActivity;
import jp.selvedex.avsoft.android.icontrolav2013.R;

/**
 * The main tabs, in the upper row of the portal.
 */
final class MainTabScaleEffect extends TabScaleEffect {
    MainTabScaleEffect(TransitionBarActivity activity, float[] scales) {
        super(activity, scales);
    }

    @Override
    final int getContainerId() {
        return R.id.portal_main_tabs;
    }
}
