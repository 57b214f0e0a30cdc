package jp.selvedex.avsoft.android.icontrolav.activity.input;

import android.view.View;

/**
 * Any click on the attached view resets the whole panel, whatever its tag.
 */
final class ResetClickListener implements View.OnClickListener {
    final PlaybackPanel owner;

    ResetClickListener(PlaybackPanel panelView) {
        owner = panelView;
    }

    @Override
    public final void onClick(View view) {
        PlaybackPanel.resetPanel(owner);
    }
}
