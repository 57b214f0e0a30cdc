/*
 * Maps the Integer tag of a playback key to its command. Tags 4 and 6 both end a scan that
 * KeyTouchHandler started on touch-down, and unknown tags do nothing.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.input;

import android.view.View;

final class KeyClickListener implements View.OnClickListener {
    final PlaybackPanel owner;

    KeyClickListener(PlaybackPanel panelView) {
        owner = panelView;
    }

    @Override
    public final void onClick(View view) {
        // The tag must be an Integer. A null tag fails on unboxing.
        switch ((Integer) view.getTag()) {
            case 0:
                owner.sendPrevious();
                break;

            case 1:
                owner.sendStop();
                break;

            case 2:
                owner.sendNext();
                break;

            case 3:
                owner.volumeUp();
                break;

            case 4:
                owner.endScan();
                break;

            case 5:
                owner.sendPlay();
                break;

            case 6:
                owner.endScan();
                break;

            case 7:
                owner.volumeDown();
                break;

            case 8:
                owner.sendPause();
                break;

            default:
                break;
        }
    }
}
