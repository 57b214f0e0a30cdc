package jp.selvedex.avsoft.android.icontrolav.activity.input;

import android.content.Context;
import android.view.View;

/**
 * One step of PlaybackPanel.blinkView. Lights the view again (second flash), as HighlightOnTask does.
 */
final class HighlightOnAgainTask extends HighlightOnTask {

    HighlightOnAgainTask(PlaybackPanel panelView, Context context, View view) {
        super(panelView, context, view);
    }
}
