/*
 * Dispatches a quick button's click by the Integer stored as its view tag, sending the audio,
 * subtitle or display command through the shared CommandManager.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.bdp;

import android.view.View;

import jp.selvedex.avsoft.android.icontrolav.communication.CommandManager;

/** Quick buttons of the play-key screen; the tag is the button's place: 0 Audio, 1 Subtitle, 2 Display. */
final class QuickButtonClickListener implements View.OnClickListener {
    private final BdpPlayKeyActivity activity;

    QuickButtonClickListener(BdpPlayKeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The tag must be an Integer: a null tag fails on unboxing and another type fails the
        // cast. Any number other than 0, 1 or 2 sends nothing.
        switch (((Integer) view.getTag()).intValue()) {
            case 0:
                CommandManager.getInstance().sendBdAudio();
                break;
            case 1:
                CommandManager.getInstance().sendBdSubtitle();
                break;
            case 2:
                CommandManager.getInstance().sendBdDisplay();
                break;
            default:
                break;
        }
    }
}
