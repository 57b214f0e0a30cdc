package jp.selvedex.avsoft.android.icontrolav.activity.input;

import android.content.Context;
import android.view.View;

/**
 * One step of PlaybackPanel.blinkView. Lights the view with the panel's current key level (first flash).
 */
class HighlightOnTask implements Runnable {
    final PlaybackPanel owner;
    private final Context context;
    private final View view;

    HighlightOnTask(PlaybackPanel panelView, Context context, View view) {
        owner = panelView;
        this.context = context;
        this.view = view;
    }

    @Override
    public final void run() {
        view.getBackground().setLevel(owner.getKeyLevel());
    }
}
