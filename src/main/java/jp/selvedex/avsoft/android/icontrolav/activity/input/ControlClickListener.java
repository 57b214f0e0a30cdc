package jp.selvedex.avsoft.android.icontrolav.activity.input;

import android.view.View;

/**
 * Routes a click by the view's Integer tag, 0 to 8, to a panel handler. Any other tag is ignored.
 */
final class ControlClickListener implements View.OnClickListener {
    final PlaybackPanel owner;

    ControlClickListener(PlaybackPanel panelView) {
        owner = panelView;
    }

    @Override
    public final void onClick(View view) {
        // The tag must be a non-null Integer, or unboxing throws.
        switch ((Integer) view.getTag()) {
            case 0:
                PlaybackPanel.handleControl0(owner);
                break;

            case 1:
                PlaybackPanel.handleControl1(owner);
                break;

            case 2:
                PlaybackPanel.handleControl2(owner);
                break;

            case 3:
                PlaybackPanel.handleControl3(owner);
                break;

            case 4:
                PlaybackPanel.handleControl4(owner);
                break;

            case 5:
                PlaybackPanel.handleControl5(owner);
                break;

            case 6:
                PlaybackPanel.handleControl4(owner);
                break;

            case 7:
                PlaybackPanel.handleControl7(owner);
                break;

            case 8:
                PlaybackPanel.handleControl8(owner);
                break;

            default:
                break;
        }
    }
}
