package jp.selvedex.avsoft.android.icontrolav.activity.input;

import android.content.Context;
import android.view.View;

/**
 * One step of PlaybackPanel.blinkView. Lights the view again (second flash).
 */
final class HighlightOnAgainTask implements Runnable {
    final PlaybackPanel owner;
    private final Context context;
    private final View view;

    HighlightOnAgainTask(PlaybackPanel panelView, Context context, View view) {
        owner = panelView;
        this.context = context;
        this.view = view;
    }

    @Override
    public final void run() {
        view.getBackground().setLevel(owner.getKeyLevel());
    }
}
