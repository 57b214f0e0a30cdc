package jp.selvedex.avsoft.android.icontrolav.activity.input;

import android.content.Context;
import android.view.View;

/**
 * Last step of PlaybackPanel.blinkView: leaves the view at its resting level 0, as
 * HighlightOffTask does.
 */
final class HighlightEndTask extends HighlightOffTask {

    HighlightEndTask(PlaybackPanel panelView, Context context, View view) {
        super(panelView, context, view);
    }
}
