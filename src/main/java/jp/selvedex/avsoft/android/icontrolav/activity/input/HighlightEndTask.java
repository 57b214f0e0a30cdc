package jp.selvedex.avsoft.android.icontrolav.activity.input;

import android.content.Context;
import android.view.View;

/**
 * One step of PlaybackPanel.blinkView. Last step of blinkView: leaves the view at its resting level 0.
 */
final class HighlightEndTask implements Runnable {
    final PlaybackPanel owner;
    private final Context context;
    private final View view;

    HighlightEndTask(PlaybackPanel panelView, Context context, View view) {
        owner = panelView;
        this.context = context;
        this.view = view;
    }

    @Override
    public final void run() {
        view.getBackground().setLevel(0);
    }
}
