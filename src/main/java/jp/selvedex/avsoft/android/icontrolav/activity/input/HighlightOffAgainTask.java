package jp.selvedex.avsoft.android.icontrolav.activity.input;

import android.content.Context;
import android.view.View;

/**
 * One step of PlaybackPanel.blinkView. Returns the view to level 0 (end of the second flash),
 * as HighlightOffTask does.
 */
final class HighlightOffAgainTask extends HighlightOffTask {

    HighlightOffAgainTask(PlaybackPanel panelView, Context context, View view) {
        super(panelView, context, view);
    }
}
