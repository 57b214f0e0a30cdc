package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.inputcontrol;

import android.content.Context;

// デモ用の、リストを持たない入力コントロール
public final class DefaultInputControl extends DemoInputControlBase {

    public DefaultInputControl(Context context) {
        super(context);
        // Builds no entries and starts as not available, using the same letter as the server lists.
        commandLetter = 'H';
        unavailable = true;
    }

}
