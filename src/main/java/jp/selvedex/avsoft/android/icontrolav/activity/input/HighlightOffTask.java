package jp.selvedex.avsoft.android.icontrolav.activity.input;

import android.content.Context;
import android.view.View;

/**
 * One step of PlaybackPanel.blinkView. Returns the view to its resting level 0 (end of the first flash).
 */
class HighlightOffTask implements Runnable {
    final PlaybackPanel owner;
    private final Context context;
    private final View view;

    HighlightOffTask(PlaybackPanel panelView, Context context, View view) {
        owner = panelView;
        this.context = context;
        this.view = view;
    }

    @Override
    public final void run() {
        view.getBackground().setLevel(0);
    }
}
