package jp.selvedex.avsoft.android.icontrolav.activity.portal;

import android.view.View;

import jp.selvedex.avsoft.android.icontrolav.activity.PageGroup;
import jp.selvedex.avsoft.android.icontrolav.activity.TransitionBarActivity;

/**
 * Opens the current screen of its tab group; a disabled group is ignored by showTab.
 */
final class TabClickListener implements View.OnClickListener {
    final TransitionBarActivity activity;
    private final PageGroup group;

    TabClickListener(TransitionBarActivity activity, PageGroup group) {
        this.activity = activity;
        this.group = group;
    }

    @Override
    public final void onClick(View view) {
        activity.showTab(group);
    }
}
