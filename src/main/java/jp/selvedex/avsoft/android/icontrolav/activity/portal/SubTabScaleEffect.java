package jp.selvedex.avsoft.android.icontrolav.activity.portal;

import jp.selvedex.avsoft.android.icontrolav.activity.TransitionBarActivity;
import jp.selvedex.avsoft.android.icontrolav2013.R;

/**
 * The sub tabs, in the lower row of the portal.
 */
final class SubTabScaleEffect extends TabScaleEffect {
    SubTabScaleEffect(TransitionBarActivity activity, float[] scales) {
        super(activity, scales);
    }

    @Override
    final int getContainerId() {
        return R.id.portal_sub_tabs;
    }
}
